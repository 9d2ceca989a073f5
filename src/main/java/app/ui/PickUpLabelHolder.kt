/*
 * Supplies a small icon-plus-text label as a composable lambda with a RowScope receiver, so it
 * must be invoked inside a Row, which lays the icon and text out side by side.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

object PickUpLabelHolder {
    /**
     * The icon has no content description and so is decorative; the text carries the meaning, and
     * both use one theme color so they read as a single label.
     */
    val pickUpLabel: @Composable() (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_pick_up),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppTheme.colors.pickUpContent(),
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = "Pick Up",
            modifier = Modifier,
            color = AppTheme.colors.pickUpContent(),
            fontSize = 12.sp,
            style = AppTheme.typography.buttonLabel(),
        )
    }
}
