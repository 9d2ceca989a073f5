/*
 * An edit text that passes each selection change, and each paste made from the text context menu,
 * to an optional responder; when none is set, nothing is sent.
 */
package com.pritazo.inspire.support.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class EditTextWithSelection(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(
        context, attrs
    ) {

    interface SelectionResponder {
        fun onSelectionChanged(selStart: Int, selEnd: Int)
        fun onPaste()
    }

    var responder: SelectionResponder? = null
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        responder?.onSelectionChanged(selStart, selEnd)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The superclass runs first, so the pasted text is already in place when onPaste fires,
        // and its result is returned unchanged.
        val response = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            responder?.onPaste()
        }
        return response
    }
}
