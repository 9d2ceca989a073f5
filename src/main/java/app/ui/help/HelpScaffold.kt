package app.ui.help

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * The scheduling guide: the help title bar with its back arrow over the guide's sections.
 */
@Composable
fun HelpScaffold(navController: NavController) {
    Scaffold(
        topBar = { NavButtonContent(Modifier, navController).Content() },
        content = HelpScreenContent.contentLambda
    )
}
