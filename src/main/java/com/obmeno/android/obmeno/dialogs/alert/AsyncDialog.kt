/*
 * Keeps every dialog setting in fields and builds a fresh AlertDialog from them on each show(),
 * first dismissing the dialog and confetti overlay from the previous call. Title, view, button and
 * cancel setters called after show() also update the dialog on screen. Two shared listeners
 * forward cancel and dismiss events from every built dialog to the stored callbacks, and the
 * dismiss listener also removes the overlay when the current dialog closes.
 */
package com.obmeno.android.obmeno.dialogs.alert

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView
import java.util.concurrent.TimeUnit

class AsyncDialog(private val context: Context) {

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var view: View? = null
    private var positiveButtonText: String? = null
    private var positiveButtonCallback: ((AsyncDialog) -> Unit)? = null
    private var neutralButtonText: String? = null
    private var neutralButtonCallback: ((AsyncDialog) -> Unit)? = null
    private var negativeButtonText: String? = null
    private var negativeButtonCallback: ((AsyncDialog) -> Unit)? = null
    private var cancelable: Boolean = true
    private var cancelOnTouchOutside = true
    private var onCancel: ((AsyncDialog) -> Unit)? = null
    private var onDismiss: ((AsyncDialog) -> Unit)? = null

    /**
     * Holds the dialog from the latest show(); it is null until then and is kept after dismissal.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Holds the confetti view that the latest show() added to the activity, or null.
     */
    private var overlay: View? = null
    private var withConfetti: Boolean = false

    /**
     * One listener instance is attached to every built dialog and reads onCancel when the event
     * fires, so a callback set after show() still applies.
     */
    private val onCancelListener = DialogInterface.OnCancelListener {
        onCancel?.invoke(this)
    }

    private val onDismissListener = DialogInterface.OnDismissListener { dismissed ->
        // A dialog that show() replaced leaves the overlay of the dialog shown after it.
        if (dismissed === alertDialog) {
            overlay?.let { removeFromParent(it) }
            overlay = null
        }
        // This runs for every dialog this instance built, the replaced ones included.
        onDismiss?.invoke(this)
    }

    /**
     * Follows baseContext links until an Activity turns up; a theme wrapper around an activity
     * yields that activity, while a chain ending in a non-wrapper context throws.
     */
    private fun contextAsActivity(context: Context): Activity {
        return if (context is Activity) context
        else if (context !is ContextWrapper) throw IllegalArgumentException("Context is not Activity.")
        else contextAsActivity(context.baseContext)
    }

    private fun removeFromParent(view: View) {
        (view.parent as ViewGroup?)?.removeView(view)
    }

    fun setTitle(@StringRes title: Int, vararg args: Any?) = setTitle(context.getString(title, *args))

    fun setTitle(title: CharSequence) = apply {
        this.title = title
        alertDialog?.setTitle(title)
    }

    /**
     * The message is stored only, so a dialog already on screen keeps its old message until the
     * next show().
     */
    fun setMessage(@StringRes message: Int) = apply {
        this.message = context.getString(message)
    }

    fun setMessage(message: CharSequence) = apply {
        this.message = message
    }

    /**
     * A call with only the id resolves to the overload above, since Kotlin prefers the candidate
     * without varargs.
     */
    fun setMessage(@StringRes message: Int, vararg args: String) = apply {
        this.message = context.getString(message, *args)
    }

    fun setView(view: View) = apply {
        this.view = view
        alertDialog?.setView(view)
        // A shown dialog has laid out its content, so the view goes straight into its custom panel.
        alertDialog?.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)?.run { removeAllViews(); addView(view); (parent as View).visibility = View.VISIBLE }
    }

    fun setPositiveButton(@StringRes text: Int,
                          callback: ((AsyncDialog) -> Unit)? = null) = setPositiveButton(context.resources.getText(text).toString(), callback)

    /**
     * Before show() only the fields change; afterwards the shown dialog's Button is also
     * relabelled and made visible, since a button with no label at show() time was hidden.
     */
    fun setPositiveButton(text: String, callback: ((AsyncDialog) -> Unit)? = null) = apply {
        positiveButtonText = text
        positiveButtonCallback = callback
        alertDialog?.setButton(DialogInterface.BUTTON_POSITIVE, text) { _, _ -> callback?.invoke(this) }
        alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.apply { this.text = text; visibility = View.VISIBLE }
    }

    fun setNeutralButton(@StringRes text: Int,
                         callback: ((AsyncDialog) -> Unit)? = null) = setNeutralButton(context.resources.getText(text).toString(), callback)

    fun setNeutralButton(text: String, callback: ((AsyncDialog) -> Unit)? = null) = apply {
        neutralButtonText = text
        neutralButtonCallback = callback
        alertDialog?.setButton(DialogInterface.BUTTON_NEUTRAL, text) { _, _ -> callback?.invoke(this) }
        alertDialog?.getButton(DialogInterface.BUTTON_NEUTRAL)?.apply { this.text = text; visibility = View.VISIBLE }
    }

    fun setNegativeButton(@StringRes text: Int,
                          callback: ((AsyncDialog) -> Unit)? = null) = setNegativeButton(context.resources.getText(text).toString(), callback)

    fun setNegativeButton(text: String, callback: ((AsyncDialog) -> Unit)? = null) = apply {
        negativeButtonText = text
        negativeButtonCallback = callback
        alertDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, text) { _, _ -> callback?.invoke(this) }
        alertDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply { this.text = text; visibility = View.VISIBLE }
    }

    /**
     * Outside-touch cancelling follows cancelable unless it is given: setCancelable(false) turns
     * both off, and setCancelable(true, false) keeps back-press cancelling only.
     */
    fun setCancelable(cancelable: Boolean, cancelOnTouchOutside: Boolean? = null) = apply {
        this.cancelable = cancelable
        this.cancelOnTouchOutside = cancelOnTouchOutside ?: cancelable
        alertDialog?.setCancelable(this.cancelable)
        alertDialog?.setCanceledOnTouchOutside(this.cancelOnTouchOutside)
    }

    /**
     * Cancelling also dismisses, so onDismiss runs after this callback.
     */
    fun onCancel(callback: AsyncDialog.() -> Unit) = apply {
        onCancel = callback
    }

    fun onDismiss(callback: (AsyncDialog.() -> Unit)?) = apply {
        onDismiss = callback
    }

    /**
     * Only show() reads this flag, and no call turns it off again.
     */
    fun withConfetti() = apply {
        this.withConfetti = true
    }

    fun show() = apply {
        // A dialog that is still up, and its overlay, go before the next one is built.
        alertDialog?.dismiss()
        overlay?.let { removeFromParent(it) }
        val dialog = createAlertDialog(context)
        dialog.show()
        // The reference is stored after showing, and the dismiss listener compares against it to
        // decide whose overlay to remove.
        alertDialog = dialog
        // The confetti overlay covers the hosting activity until the dialog is dismissed.
        if (withConfetti) overlay = KonfettiView(context).also {
            // This throws if the context does not unwrap to an Activity; the view fills the
            // activity's content area.
            contextAsActivity(context).addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // One burst of at most 100 particles, emitted over 100 milliseconds.
            it.start(Party(emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100)))
        }
    }

    fun dismiss() {
        // Only dismiss while the hosting activity is not finishing
        val dialog = alertDialog ?: return
        // A dialog never shown or already hidden needs nothing; the dialog's own context is
        // unwrapped to reach its activity.
        if (dialog.isShowing) {
            if (!contextAsActivity(dialog.context).isFinishing) {
                dialog.dismiss()
            }
        }
    }

    private fun createAlertDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context).apply {
            title?.let { setTitle(it) }
            message?.let { setMessage(it) }
            // The view leaves the dialog that an earlier show() built.
            view?.let { removeFromParent(it); setView(it) }
            positiveButtonText?.let {
                // The field is read at click time instead of its current value being captured.
                setPositiveButton(it) { _, _ -> positiveButtonCallback?.invoke(this@AsyncDialog) }
            }
            neutralButtonText?.let {
                setNeutralButton(it) { _, _ -> neutralButtonCallback?.invoke(this@AsyncDialog) }
            }
            negativeButtonText?.let {
                setNegativeButton(it) { _, _ -> negativeButtonCallback?.invoke(this@AsyncDialog) }
            }
        }
        return builder.create().apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelOnTouchOutside)

            // The shared listener instances are attached, so onDismissListener can tell by
            // identity which built dialog was dismissed.
            setOnCancelListener(onCancelListener)
            setOnDismissListener(onDismissListener)
        }
    }

}
