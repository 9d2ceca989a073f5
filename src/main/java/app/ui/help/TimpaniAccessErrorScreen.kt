/*
 * Shows a full-screen white panel, centred vertically and horizontally, with a warning triangle, a
 * bold title and two grey lines of text from string resources. It takes nothing but a Modifier: no
 * state, no callbacks, and no retry or back action of its own.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Error screen shown when Timpani cannot be accessed.
 */
object TimpaniAccessErrorScreen {
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        // The background is applied before padding, so the 16 dp margin is white too. fillMaxSize
        // combined with the centred arrangement places the whole stack in the middle of the
        // screen.
        Column(
            modifier = modifier
                .background(Color.White)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 85 dp icon is described to accessibility services by this fixed text.
            Image (
                painter = painterResource(id = R.drawable.alert_triangle),
                contentDescription = "Timpani Access Error",
                modifier = Modifier.size(85.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The explicit fontSize and fontWeight override the matching values in the title
            // style.
            Text(
                text = stringResource(R.string.timpani_auth_error_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.title(),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The 12 dp spacer above separates this grey subtitle from the title.
            Text(
                text = stringResource(R.string.timpani_auth_error_subtitle),
                fontSize = 16.sp,
                color = Color.Gray,
                style = AppTheme.typography.body(),
            )

            // Placed directly under the subtitle with no spacer between them, in a larger 18 sp
            // size.
            Text(
                text = stringResource(R.string.take_attendance_failed),
                fontSize = 18.sp,
                color = Color.Gray,
                style = AppTheme.typography.body(),
            )
        }
    }
}
