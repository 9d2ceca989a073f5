/*
 * Realm-persisted notification record built from a NotificationResponse through a builder.
 * createNotificationDb copies each response field into a Builder, turns the creation time string
 * into a Date, and wraps sender and navigation data in their own objects. build then passes the
 * Builder to a private constructor that copies everything onto the entity. The entity's setters
 * return the instance for chaining, and three of them (sender, sticker code, navigation params)
 * are private, so those values can only arrive through the Builder.
 */
package com.pritazo.inspire.data.db.entities

import com.pritazo.inspire.models.api.response.notification.NotificationResponse
import com.pritazo.inspire.models.ui.notification.NavigationParams
import com.pritazo.inspire.models.ui.notification.Sender

import io.realm.RealmObject

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import logging.Logger

/**
 * Realm needs model classes to be open so it can subclass them with its generated proxies, and it
 * creates rows through the public no-argument constructor.
 */
open class Notification : RealmObject {
    
    private var id: Long? = null
    private var secondaryId: Long? = null
    private var text: String? = null
    private var creationTime: Date? = null
    private var senderName: String? = null
    private var imageUrl: String? = null
    private var isRead = false
    private var notificationType = 0
    private var primaryId: Long? = null
    private var navigationParams: NavigationParams? = null
    private var postPreview: String? = null
    private var sender: Sender? = null
    private var stickerUniCode: String? = null

    constructor()

    /**
     * Copies every Builder value onto the new entity; senderName is assigned to the field directly
     * instead of through setSenderName, which has the same result.
     */
    private constructor(builder: Builder) {
        setId(builder.getId())
        setSecondaryId(builder.getSecondaryId())
        setCreationTime(builder.getCreationTime())
        setText(builder.getText())
        setPrimaryId(builder.getPrimaryId())
        setNotificationType(builder.getNotificationType())
        setRead(builder.isRead())
        senderName = builder.senderName
        setImageUrl(builder.getImageUrl())
        setPostPreview(builder.postPreview)
        setSender(builder.sender)
        setStickerUniCode(builder.stickerUniCode)
        setNavigationParams(builder.navigationParams)
    }

    fun getId(): Long? = id

    fun getSecondaryId(): Long? = secondaryId

    fun getCreationTime(): Date? = creationTime

    fun getText(): String? = text

    fun getPrimaryId(): Long? = primaryId

    fun getNotificationType(): Int = notificationType

    fun isRead(): Boolean = isRead

    fun getSenderName(): String? = senderName

    fun getImageUrl(): String? = imageUrl

    fun getPostPreview(): String? = postPreview

    fun getSender(): Sender? = sender

    fun getStickerUniCode(): String? = stickerUniCode

    fun getNavigationParams(): NavigationParams? = navigationParams

    fun setId(id: Long?): Notification {
        this.id = id
        return this
    }

    fun setSecondaryId(secondaryId: Long?): Notification {
        this.secondaryId = secondaryId
        return this
    }

    fun setCreationTime(creationTime: Date?): Notification {
        this.creationTime = creationTime
        return this
    }

    fun setText(text: String?): Notification {
        this.text = text
        return this
    }

    fun setPrimaryId(primaryId: Long?): Notification {
        this.primaryId = primaryId
        return this
    }

    fun setNotificationType(notificationType: Int): Notification {
        this.notificationType = notificationType
        return this
    }

    fun setRead(isRead: Boolean): Notification {
        this.isRead = isRead
        return this
    }

    fun setSenderName(senderName: String?): Notification {
        this.senderName = senderName
        return this
    }

    fun setImageUrl(imageUrl: String?): Notification {
        this.imageUrl = imageUrl
        return this
    }

    fun setPostPreview(postPreview: String?): Notification {
        this.postPreview = postPreview
        return this
    }

    /**
     * Private, so code outside the class cannot replace the sender after construction; only the
     * Builder path sets it, and the same holds for the sticker code and navigation params below.
     */
    private fun setSender(sender: Sender?): Notification {
        this.sender = sender
        return this
    }

    private fun setStickerUniCode(stickerUniCode: String?): Notification {
        this.stickerUniCode = stickerUniCode
        return this
    }

    private fun setNavigationParams(navigationParams: NavigationParams?): Notification {
        this.navigationParams = navigationParams
        return this
    }

    /**
     * Mutable holder for all fields before an entity is built; every setter returns the Builder so
     * calls can be chained, and any field left unset keeps its default of null, 0 or false.
     */
    class Builder {
        private var id: Long? = null
        private var secondaryId: Long? = null
        private var creationTime: Date? = null
        private var text: String? = null
        private var primaryId: Long? = null
        private var notificationType = 0
        private var isRead = false
        /**
         * senderName is internal so the entity constructor in the same module can read it
         * directly, and the four public properties below are read the same way.
         */
        internal var senderName: String? = null
        private var imageUrl: String? = null
        var postPreview: String? = null
        var sender: Sender? = null
        var stickerUniCode: String? = null
        var navigationParams: NavigationParams? = null

        fun getId(): Long? = id

        fun getSecondaryId(): Long? = secondaryId

        // Chainable counterparts of the property setters
        fun setNavigationParams(navigationParams: NavigationParams?): Builder {
            this.navigationParams = navigationParams
            return this
        }

        fun setPostPreview(postPreview: String?): Builder {
            this.postPreview = postPreview
            return this
        }

        fun setSender(sender: Sender?): Builder {
            this.sender = sender
            return this
        }

        fun setStickerUniCode(stickerUniCode: String?): Builder {
            this.stickerUniCode = stickerUniCode
            return this
        }

        fun getCreationTime(): Date? = creationTime

        fun getText(): String? = text

        fun getPrimaryId(): Long? = primaryId

        fun getNotificationType(): Int = notificationType

        fun isRead(): Boolean = isRead

        fun getImageUrl(): String? = imageUrl

        fun setId(id: Long?): Builder {
            this.id = id
            return this
        }

        fun setSecondaryId(secondaryId: Long?): Builder {
            this.secondaryId = secondaryId
            return this
        }

        fun setCreationTime(creationTime: Date?): Builder {
            this.creationTime = creationTime
            return this
        }

        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        fun setPrimaryId(primaryId: Long?): Builder {
            this.primaryId = primaryId
            return this
        }

        fun setNotificationType(notificationType: Int): Builder {
            this.notificationType = notificationType
            return this
        }

        /**
         * setRead and setIsRead below both write isRead in the same way, so either one may be
         * used.
         */
        fun setRead(read: Boolean): Builder {
            isRead = read
            return this
        }

        fun setSenderName(senderName: String?): Builder {
            this.senderName = senderName
            return this
        }

        fun setImageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
            return this
        }

        /**
         * Each call creates a fresh entity from the Builder's current values, so one Builder can
         * produce several notifications.
         */
        fun build(): Notification = Notification(this)

        fun setIsRead(value: Boolean): Builder {
            isRead = value
            return this
        }
    }
    
    companion object {
        fun newBuilder(): Builder = Builder()

        /**
         * Returns the parsed Date, or the current time when the string is null or does not match
         * the pattern. A parse failure is logged before that fallback, so the result is never
         * null. Locale.ROOT keeps parsing independent of the device locale.
         */
        private fun getCreationTime(response: NotificationResponse): Date {
            return try {
                // A new SimpleDateFormat is made on each call because one instance is not safe to
                // share between threads.
                val dateFormat: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)
                if (response.creationTime == null) {
                    Date()
                } else {
                    dateFormat.parse(response.creationTime)
                }
            } catch (e: ParseException) {
                Logger.logException(e)
                Date()
            }
        }

        @JvmStatic
        fun createNotificationDb(notificationResponse: NotificationResponse): Notification =
            newBuilder()
                .setPrimaryId(notificationResponse.primaryId)
                .setSecondaryId(notificationResponse.secondaryId)
                .setId(notificationResponse.id)
                .setCreationTime(getCreationTime(notificationResponse))
                .setSenderName(notificationResponse.senderName)
                .setImageUrl(notificationResponse.imageUrl)
                .setIsRead(notificationResponse.isRead)
                .setNotificationType(notificationResponse.notificationType)
                .setText(notificationResponse.text)
                .setPostPreview(notificationResponse.contentPreview)
                .setSender(
                    if (notificationResponse.sender != null)
                        Sender().apply {
                            // A new Sender is filled with the response sender's id, names and
                            // profile image URL; a missing sender leaves the field null.
                            id = notificationResponse.sender.id
                            lastName = notificationResponse.sender.lastName
                            firstName = notificationResponse.sender.firstName
                            profileImageUrl = notificationResponse.sender.profileImageUrl
                        }
                    else
                        null
                )
                .setStickerUniCode(notificationResponse.stickerUniCode)
                .setNavigationParams(
                    if (notificationResponse.params != null)
                        NavigationParams().apply {
                            // Each of the seven navigation keys is read from params by name and
                            // passed to the matching setter; when params is null, the whole
                            // NavigationParams is null.
                            setNotificationTarget(notificationResponse.params["notificationTarget"])
                            setDate(notificationResponse.params["date"])
                            setRequestId(notificationResponse.params["requestId"])
                            setTradeOfferId(notificationResponse.params["tradeOfferId"])
                            setRequesteeDate(notificationResponse.params["requesteeDate"])
                            setRequestorDate(notificationResponse.params["requestorDate"])
                            setAssignmentId(notificationResponse.params["assignmentId"])
                        }
                    else
                        null
                )
                .build()
    }
}
