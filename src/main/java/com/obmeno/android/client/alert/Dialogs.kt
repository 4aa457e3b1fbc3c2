/*
 * Two Context extensions wrap TextAlertDialogWithTitle: each fixes cancelable, runs the caller's
 * setup block and returns the created dialog unshown, so callers still call show().
 */
package com.obmeno.android.client.alert

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.obmeno.android.obmeno.dialogs.alert.TextAlertDialogWithTitle

fun Context.showNoCancelableDialog(func: TextAlertDialogWithTitle.() -> Unit): AlertDialog {
    val builderHelper = TextAlertDialogWithTitle(this)
    builderHelper.cancelable = false
    // The block runs after cancelable is set, so it can still override it.
    builderHelper.func()
    return builderHelper.create()
}

fun Context.showTextDialogWithTitle(func: TextAlertDialogWithTitle.() -> Unit): AlertDialog {
    val builderHelper = TextAlertDialogWithTitle(this)
    builderHelper.cancelable = true
    builderHelper.func()
    return builderHelper.create()
}
