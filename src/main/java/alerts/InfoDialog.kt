package alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows a message with one OK button; onOk runs when it is pressed. */
fun Context.showInfoDialog(message: String, onOk: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            onOk()
        }
        .show()
}
