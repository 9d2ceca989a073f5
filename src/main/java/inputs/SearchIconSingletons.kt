/*
 * Holds one composable lambda that draws a 24dp outlined search icon, and the getter returns that
 * same instance on every call, so callers passing it as a slot never build a new lambda.
 */
package inputs

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchIconSingletons {
    fun getSearchIconLambda(): @Composable () -> Unit {
        return searchIconLambda
    }

    /**
     * Created once with the object; the 1dp padding applies inside the fixed 24dp size, leaving a
     * 22dp area for the glyph.
     */
    private val searchIconLambda: @Composable () -> Unit = {
        Icon(
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
                .padding(1.dp)
            ,
            imageVector = Icons.Outlined.Search,
            contentDescription = "Search Icon"
        )
    }
}
