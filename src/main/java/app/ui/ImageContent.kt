/*
 * Renders one fixed drawable at 39 by 40 dp, with a string resource as its content description.
 * PreviewComposables wraps it as a lambda so callers can use it as content.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object ImageContent {
    @Composable
    fun RenderImage() {
        // The size is set by the modifier, so the drawable is fitted into the box whatever its own
        // size.
        Image(
            painter = painterResource(id = R.drawable.img3),
            contentDescription = stringResource(R.string.test),
            modifier = Modifier.width(39.dp).height(40.dp)
        )
    }
}
