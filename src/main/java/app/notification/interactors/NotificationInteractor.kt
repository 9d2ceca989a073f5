/*
 * Polls the notification API, stores what it gets in the local database and emits it to the
 * caller, and can mark a single notification as read. On each emission of tick(1.minutes) the
 * chain marks notifications as seen, fetches the requested page and converts it to a
 * NotificationRepoWrapper. For page 0 it then clears the stored rows, and for every page it
 * inserts the page's rows before emitting. flatMapLatest cancels a chain still running when the
 * next stage value arrives.
 */
package app.notification.interactors

import app.dao.NotificationDao
import kotlinx.coroutines.flow.Flow
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.Notification
import com.pritazo.inspire.models.api.response.collections.CollectionResource
import com.pritazo.inspire.models.api.response.notification.NotificationResponse
import com.pritazo.inspire.models.api.response.notification.NotificationResponseDto
import com.pritazo.inspire.models.ui.notification.NotificationRepoWrapper
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlin.time.Duration.Companion.minutes
import logging.Logger
import utils.tick

@OptIn(ExperimentalCoroutinesApi::class)
class NotificationInteractor(
    private val api: HcaResourceApi,
    private val notificationDao: NotificationDao
) {
    fun getNotifications(
        page: Int,
        size: Int,
    ): Flow<NotificationRepoWrapper> =
        tick(1.minutes)
            .flatMapLatest {
                // The seen-status update runs before each fetch; its result is ignored by the next
                // stage, and flowOn moves the Rx subscription onto the IO dispatcher.
                api.updateNotificationSeenStatus()
                    .toFlowable()
                    .asFlow()
                    .flowOn(Dispatchers.IO)
            }.flatMapLatest {
                api.getNotifications(page, size)
                    .toFlowable()
                    .asFlow()
                    .flowOn(Dispatchers.IO)
                    .map {
                        it.toNotificationRepoWrapper()
                    }
            }.flatMapLatest {
                // The first page clears the stored notifications before passing the result on
                if (page == 0) {
                    // Whatever deleteAll emits is discarded so that the fetched wrapper continues
                    // downstream.
                    notificationDao.deleteAll().toFlowable().asFlow().map { _ ->
                        it
                    }
                } else {
                    Single.just(it).toFlowable().asFlow()
                }
            }.map {
                // collect() suspends until the insert completes, so the wrapper is emitted only
                // after its rows are stored.
                notificationDao.insertAll(it.notificationList.map { Notification.createNotificationDb(it) }).toFlowable().asFlow().collect()
                it
            }
            .retryWhen { cause, _ ->
                Logger.logError(cause)
                // Any failure restarts the whole chain from tick after a one-minute pause.
                delay(1.minutes)
                // Returning true every time means retries never stop and have no attempt limit.
                true
            }
            .catch { Logger.logError(it) }

    /**
     * Suspends until the read-status request completes; errors reach the caller because nothing
     * catches them here.
     */
    suspend fun markNotificationRead(id: Long) =
        api.updateNotificationReadStatus(id)
            .toFlowable()
            .asFlow()
            .flowOn(Dispatchers.IO)
            .collect()

    private fun CollectionResource<NotificationResponseDto>.toNotificationRepoWrapper(): NotificationRepoWrapper =
        if (embedded == null) {
            // A response with no embedded list becomes a zero total with no notifications.
            NotificationRepoWrapper(0, false, emptyList())
        } else {
            // The total comes from page.totalElements narrowed to Int, and the second argument is
            // false in both branches.
            NotificationRepoWrapper(
                page.totalElements.toInt(),
                false,
                embedded
                    .resources
                    .map {
                        // Copies each DTO field one for one into the UI response model.
                        NotificationResponse(
                            secondaryId = it.secondaryId,
                            creationTime = it.creationTime,
                            imageUrl = it.imageUrl,
                            isRead = it.isRead,
                            id = it.id,
                            notificationType = it.notificationType,
                            text = it.text,
                            primaryId = it.primaryId,
                            senderName = it.senderName,
                            contentPreview = it.contentPreview,
                            sender = it.sender,
                            stickerUniCode = it.stickerUniCode,
                            params = it.params
                        )
                    }
            )
        }
}
