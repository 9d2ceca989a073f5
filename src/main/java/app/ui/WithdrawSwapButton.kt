package app.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** The button under an outgoing swap request that withdraws it: [titleRes] is its label, [descriptionRes] what it reads out. */
@Composable
fun WithdrawSwapButton(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    onClick: () -> Unit,
) {
    val description = stringResource(descriptionRes)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().semantics { contentDescription = description },
    ) {
        Text(stringResource(titleRes))
    }
}
