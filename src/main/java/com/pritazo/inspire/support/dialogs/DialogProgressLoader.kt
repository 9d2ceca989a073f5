package com.pritazo.inspire.support.dialogs

import android.content.Context

/** The progress spinner under the name some screens use. */
class DialogProgressLoader(context: Context) : LoadingDialog(context)
