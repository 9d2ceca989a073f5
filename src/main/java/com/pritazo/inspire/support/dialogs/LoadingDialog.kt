/*
 * A plain Dialog that shows only a ProgressBar on a transparent window and cannot be cancelled;
 * DialogProgressLoader extends it unchanged.
 */
package com.pritazo.inspire.support.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

/** The blocking progress spinner the screens show while a request runs. */
open class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(ProgressBar(context))
        // Back presses and outside touches no longer close it, so the caller must dismiss it.
        setCancelable(false)
    }
}
