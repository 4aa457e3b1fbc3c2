/*
 * Inflates a title-and-text layout into an AlertDialog builder and exposes both TextViews, with an
 * opaque background and cancelling off by default.
 */
package com.obmeno.android.obmeno.dialogs.alert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obmeno.android.client.R

class TextAlertDialogWithTitle(context: Context) : BaseDialogHelper() {
    init {
        isBackGroundTransparent = false
        cancelable = false
    }

    override val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_text_with_title, null)
    }

    /**
     * Reading view here inflates the layout during construction, so the lazy delegate never defers
     * it.
     */
    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(view)
    val text: TextView by lazy { view.findViewById<TextView>(R.id.text) }
    val dialogTitle: TextView by lazy { view.findViewById<TextView>(R.id.dialogTitle) }
}
