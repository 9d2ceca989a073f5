package app.review

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

// Pre-built composable lambdas for dialog button labels, the date title and chevron icons.
object DialogComposables {

    /** Label of the confirm button. */
    val rowOkButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = "OK")
    }

    /** Label of the cancel button. */
    val rowCancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = "Cancel")
    }

    /** Title row of the date picker. */
    val selectDateTitleLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The Row gives this title a 24dp start inset and a 12dp top inset. The text itself
            // takes its style from the surrounding theme.
            Text(text = "Select Date")
        }
    }

    /** Chevron-right icon with a test tag. */
    val chevronRightIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_primary),
            contentDescription = stringResource(R.string.select_time),
            modifier = Modifier.semantics { testTag = "ADD_REQUESTS_TIMER_CHEVRON_RIGHT" },
            tint = AppTheme.colors.iconTint
        )
    }

    /** Same chevron-right icon, used as a trailing icon. */
    val trailingChevronIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_primary),
            contentDescription = stringResource(R.string.select_time),
            modifier = Modifier.semantics { testTag = "ADD_REQUESTS_TIMER_CHEVRON_RIGHT" },
            tint = AppTheme.colors.iconTint
        )
    }
}
