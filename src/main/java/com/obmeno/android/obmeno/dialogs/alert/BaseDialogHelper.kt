package com.obmeno.android.obmeno.dialogs.alert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

abstract class BaseDialogHelper {
    abstract val view: View
    abstract val builder: AlertDialog.Builder
    open var dialog: AlertDialog? = null
    open var cancelable = true
    open var isBackGroundTransparent = true
    /**
     * cancelable is read here, so it must be set before create(). Each call builds a new dialog
     * and replaces the stored one; view leaves the dialog it was in.
     */
    open fun create(): AlertDialog {
        (view.parent as? ViewGroup)?.removeView(view)
        dialog = builder.setCancelable(cancelable).create()
        if(isBackGroundTransparent) dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog!!
    }

    /**
     * Registers on the builder, so it only affects dialogs created after this call.
     */
    open fun onCancelListener(func: () -> Unit) = builder.setOnCancelListener { func() }
}
