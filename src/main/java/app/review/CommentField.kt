/*
 * Draws a titled, bordered, multi-line text box whose text is kept by the caller. The field shows
 * the passed comment and sends each edit through onCommentChange, so typed text only appears once
 * the caller passes the new string back in.
 */
package app.review

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * modifier applies only to the outer column, not to the title or the field.
 */
@Composable
fun CommentTextField(
    modifier: Modifier = Modifier,
    onCommentChange: (String) -> Unit,
    comment: String,
    title: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The explicit fontSize and fontWeight override the matching values inside bodyText.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 4.dp),
            color = AppTheme.colorTokens.titleText,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            style = AppTheme.typography.bodyText
        )
        // Because padding follows height, the 4dp top gap is taken out of the fixed 172dp rather
        // than added to it. The extra 1dp border is drawn around that padded area. The field's
        // focused outline uses the same border color.
        OutlinedTextField(
            value = comment,
            onValueChange = onCommentChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(172.dp)
                .padding(top = 4.dp)
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = RoundedCornerShape(8.dp)
                ),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppTheme.colors.border
            ),
            textStyle = AppTheme.typography.bodyText,
            shape = RoundedCornerShape(8.dp),
        )
    }
}
