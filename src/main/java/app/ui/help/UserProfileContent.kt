/*
 * Renders a profile header for a card: an avatar on the left, and to its right a column with the
 * name and a settings icon, then role, facility and department. All of it is read from the user
 * held in the MyAccountAndSettingsState given at construction. When the user or a field is null,
 * the text falls back to an empty string, so the layout keeps its shape with no user loaded. Each
 * text carries a fixed test tag that UI tests can use to find it. Content is a ColumnScope
 * extension and must be called inside a Column.
 */
package app.ui.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.R
import state.MyAccountAndSettingsState
import app.ui.profileAvatar
import app.theme.AppTheme

/**
 * User information header rendered inside a card.
 */
internal class UserProfileContent(
    private val state: MyAccountAndSettingsState,
) {
    @Composable
    fun ColumnScope.Content() {
        // The image loader comes from the state and is passed to profileAvatar, which uses it for
        // the user's image URL.
        val imageLoader = state.imageLoader
        Row(
            Modifier.padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The avatar is a fixed 75dp square centered vertically, even though the row aligns
            // its children to the top; its initials are uppercased, and they are empty when there
            // is no user.
            profileAvatar(
                modifier =
                Modifier.align(Alignment.CenterVertically)
                    .padding(0.dp)
                    .height(75.dp)
                    .width(75.dp),
                imageUrl = state.user?.imageUrl,
                initials = state.user?.getInitials()?.uppercase() ?: "",
                imageLoader = imageLoader,
                textStyle = AppTheme.typography.avatarInitials,
            )
            // The 12dp start padding keeps the text away from the avatar, and the 8dp top padding
            // lowers the first line a little.
            Column(
                Modifier.padding(start = 12.dp, top = 8.dp, end = 0.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Because the row fills the width and uses SpaceBetween, the name sits at the left
                // and the settings icon is pushed to the right edge.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // This holds the first and last name joined by a space; with a null user or
                    // null names it is a single space rather than empty.
                    val firstName = state.user?.firstName.orEmpty() + " " + state.user?.lastName.orEmpty()

                    // Semantics are not merged, so the test tag stays on this Text node alone.
                    Text(
                        text = firstName,
                        modifier =
                        Modifier.semantics(mergeDescendants = false) {
                            testTag = "MY_ACCOUNT_AND_SETTINGS_NAME"
                        },
                        color = AppTheme.colors.profileText,
                        style = AppTheme.typography.primary,
                    )

                    // The icon is a fixed 24dp square tinted with the profile icon color, so its
                    // size does not depend on the drawable.
                    Icon(
                        painter = painterResource(R.drawable.ic_settings_who_i_am),
                        contentDescription = "",
                        modifier =
                        Modifier.width(24.dp)
                            .height(24.dp),
                        tint = AppTheme.colors.profileIconTint,
                    )
                }

                // Role and department use the secondary style, while name and facility use the
                // primary style, so the lines alternate in emphasis.
                Text(
                    text = state.user?.role ?: "",
                    modifier =
                    Modifier.semantics(mergeDescendants = false) {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_ROLE"
                    },
                    color = AppTheme.colors.profileText,
                    style = AppTheme.typography.secondary,
                )
                // The facility falls back to an empty string when the user or the field is null.
                Text(
                    text = state.user?.facility ?: "",
                    modifier =
                    Modifier.semantics(mergeDescendants = false) {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_FACILITY"
                    },
                    color = AppTheme.colors.profileText,
                    style = AppTheme.typography.primary,
                )

                // The department is the last line, and the column's 12dp bottom padding comes
                // after it.
                Text(
                    text = state.user?.department ?: "",
                    modifier =
                    Modifier.semantics(mergeDescendants = false) {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_DEPT"
                    },
                    color = AppTheme.colors.profileText,
                    style = AppTheme.typography.secondary,
                )
            }
        }
    }
}
