/*
 * Provides three image composables: the bundled upload drawable, the first page of a PDF rendered
 * by DocumentUtils, and an image loaded from a URI by Coil.
 */
package app.ui

import com.pritazo.inspire.R

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource

import app.dateutil.DocumentUtils

import coil.compose.rememberAsyncImagePainter

@Composable
fun UploadIcon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_upload),
        contentDescription = "Upload Icon",
        modifier = modifier,
    )
}

@Composable
fun PdfThumbnail(
    modifier: Modifier = Modifier,
    context: Context,
    uri: Uri,
) {
    // When rendering returns null, nothing is drawn and the composable takes no space.
    val bitmap = DocumentUtils.renderPdfFirstPage(context, uri)
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "PDF Thumbnail",
            modifier = modifier,
        )
    }
}

@Composable
fun CapturedImage(
    modifier: Modifier,
    uri: Uri,
) {
    // The painter is remembered for this uri and draws the image once asynchronous loading
    // finishes.
    Image(
        painter = rememberAsyncImagePainter(uri),
        contentDescription = "Captured Image",
        modifier = modifier,
    )
}
