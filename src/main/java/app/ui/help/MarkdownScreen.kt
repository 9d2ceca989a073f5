/*
 * Shows markdown help text as HTML inside a WebView, under a title bar with a back button.
 * documentScreen picks the title from a flag and lays out a padded, scrolling column. When the
 * markdown is not null, it passes it to renderMarkdown. renderMarkdown converts the markdown to
 * HTML with commonmark and hands that HTML to createWebView through an AndroidView factory.
 */
package app.ui.help

import org.commonmark.node.Node

import org.commonmark.parser.Parser

import org.commonmark.renderer.html.HtmlRenderer

import android.content.Context
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController

import app.R

import app.theme.AppTheme

import app.ui.TitleBarWithBack

@Composable
fun renderMarkdown(markdown: String) {
    // Parse the markdown and render it to HTML for display in a WebView
    val document: Node = Parser.builder().build().parse(markdown)
    val html = HtmlRenderer.builder().build().render(document)

    // The factory captures the HTML from the current composition and uses it to build the WebView.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context -> createWebView(html, context) }
    )
}

private fun createWebView(html: String, context: Context): WebView {
    return WebView(context).apply {
        // With a WebViewClient set, links that are tapped load inside this WebView rather than
        // being handed to another app.
        webViewClient = WebViewClient()
        // loadData reads any encoding but "base64" as percent-encoded, where '#' ends the page and
        // '%' starts an escape, so the html goes in as base64 of its UTF-8 bytes.
        loadData(Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
    }
}

/**
 * isAlternateTitle only chooses which string resource titles the screen. When markdown is null,
 * the body is an empty column.
 */
@Composable
fun documentScreen(markdown: String?, navController: NavController, isAlternateTitle: Boolean) {
    Scaffold(
        modifier = Modifier
            .semantics { enableTestTags() },
        topBar = {
            val title = if (isAlternateTitle) {
                stringResource(R.string.title_help_generic)
            } else {
                stringResource(R.string.title_help_protocollist)
            }

            TitleBarWithBack(
                modifier = Modifier.background(AppTheme.colorTokens.backgroundColor()),
                titleText = title,
                onBack = navController::navigateUp
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(AppTheme.colorTokens.backgroundColor())
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(start = 12.dp, end = 12.dp, bottom = 19.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            if (markdown != null) {
                renderMarkdown(markdown)
            }
        }
    }
}

/**
 * With this flag, test tags inside the Scaffold are exposed as resource IDs, so UI test tools that
 * look up views by resource ID can find them.
 */
private fun SemanticsPropertyReceiver.enableTestTags() {
    testTagsAsResourceId = true
}
