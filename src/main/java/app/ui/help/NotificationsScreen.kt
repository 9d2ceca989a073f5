/*
 * Lists the notifications from NotificationsState in a Scaffold under a title bar that shows the
 * user's initials and image. A tap on a row first reports the click through onEvent, then passes
 * the notification to NotificationRouter with the nav controller, context and both callbacks. An
 * empty list shows a tagged message instead of the list. Each row shows the sender, the text and a
 * preview, and font weight marks read status.
 */
package app.ui.help

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.notifications.routing.NotificationRouter
import app.theme.AppTheme
import app.timpani.state.NotificationsState
import app.ui.FullTitleBar
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.Notification
import timpani.events.EventType
import timpani.events.NavEvent
import timpani.events.NotificationsEvent

/**
 * The notifications tab: every notification, unread ones in bold; a tap marks it read and opens
 * its screen through NotificationRouter. The avatar sends BackToHome (the host opens the account
 * hub).
 */
@Composable
fun NotificationsScreen(
    navController: NavController,
    onBoardingEvent: (NavEvent) -> Unit,
    uiState: NotificationsState,
    onEvent: (NotificationsEvent) -> Unit,
    onTimpaniEvent: (EventType) -> Unit,
) {
    // Read during composition and captured by each row's tap handler for the router.
    val context = LocalContext.current
    // Created without remember, so every recomposition builds a new instance. Each tap handler
    // uses the instance from its own composition.
    val router = NotificationRouter()
    Scaffold(
        topBar = {
            FullTitleBar(
                modifier = Modifier.fillMaxWidth().background(AppTheme.colorTokens.headerBackground),
                titleText = stringResource(R.string.home_tab_notifications),
                avatarText = uiState.user?.getInitials(),
                avatarImage = uiState.imageLoader,
                profileAction = { onEvent(NotificationsEvent.BackToHome) },
            )
        }
    ) { padding ->
        if (uiState.notifications.isEmpty()) {
            // The scaffold padding is applied before the 16 dp inset, so the message clears the
            // title bar. The tag lets tests find it.
            Text(
                text = stringResource(R.string.notifications_empty),
                modifier = Modifier.padding(padding).padding(16.dp).testTag("NOTIFICATIONS_EMPTY"),
                color = AppTheme.colors.textPrimary
            )
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(padding).background(AppTheme.colors.surface)) {
                // Keyed by id, so rows keep their identity when the list changes. LazyColumn
                // requires ids to be unique and throws on a duplicate key.
                items(uiState.notifications, key = { it.id }) { notification ->
                    NotificationRow(notification) {
                        // The click event is sent before routing, in that order.
                        onEvent(NotificationsEvent.Clicked(notification))
                        router.routeNotification(notification, navController, context, onBoardingEvent, onTimpaniEvent)
                    }
                    // A divider follows every row, including the last.
                    HorizontalDivider()
                }
            }
        }
    }
}

@Composable
private fun NotificationRow(notification: Notification, onClick: () -> Unit) {
    // Literal text takes priority over the resource id. With neither, the line shows an empty
    // string.
    val text = notification.text ?: notification.textRes?.let { stringResource(it) } ?: ""
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("NOTIFICATION")
    ) {
        // The sender line appears only when senderName is non-null, and it is always bold.
        notification.senderName?.let {
            Text(it, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
        }
        // The main text is bold while unread and normal weight once read.
        Text(
            text,
            color = AppTheme.colors.textPrimary,
            fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold
        )
        // The preview line appears only when contentPreview is non-null.
        notification.contentPreview?.let { Text(it, color = AppTheme.colors.textPrimary) }
    }
}
