/*
 * Kotlin extension helpers for Android screens, covering view visibility, fade animations,
 * activity and store launches, colors and drawables, text spans, the soft keyboard and one-shot
 * LiveData observation. The fade helpers build on the `on` listener adapter, so visibility changes
 * happen at animation start or end. The span helpers all go through applyStyle, which styles only
 * the first match of a substring. The keyboard helpers share one lookup of the input method
 * service.
 */
package com.obmeno.android.client

import android.animation.Animator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface.BOLD
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import android.text.Spannable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.io.File

/**
 * Passing the parent with attachToRoot false lets the parent's layout params apply, while the
 * caller still has to add the returned view itself.
 */
fun ViewGroup.inflate(layoutRes: Int) = LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.show() { this.visibility = View.VISIBLE }
fun View.gone() { this.visibility = View.GONE }
fun View.hide() { this.visibility = View.INVISIBLE }

/**
 * False gives GONE, which frees the view's space in the layout; visibleSoft gives INVISIBLE
 * instead, which keeps that space.
 */
fun View.visible(visible: Boolean) { this.visibility = if (visible) View.VISIBLE else View.GONE }
fun View.visibleSoft(visible: Boolean) { this.visibility = if (visible) View.VISIBLE else View.INVISIBLE }

/**
 * Each callback defaults to a no-op, so callers name only the events they need.
 */
fun ViewPropertyAnimator.on(
    start: (Animator) -> Unit = {},
    end: (Animator) -> Unit = {},
    cancel: (Animator) -> Unit = {},
    repeat: (Animator) -> Unit = {}
): ViewPropertyAnimator {
    setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            repeat.invoke(animation)
        }
        override fun onAnimationEnd(animation: Animator) {
            end.invoke(animation)
            // The listener is cleared after end or cancel because animate() returns the same
            // animator for a view, and a later animation would otherwise fire these callbacks
            // again.
            setListener(null)
        }
        override fun onAnimationCancel(animation: Animator) {
            cancel.invoke(animation)
            setListener(null)
        }
        override fun onAnimationStart(animation: Animator) {
            start.invoke(animation)
        }
    })
    return this
}

/**
 * The view is hidden only when the fade ends, and it becomes INVISIBLE, so it keeps its layout
 * space.
 */
fun View.fadeOut(duration: Long = 250L, startDelay: Long = 0) = animate()
    .setDuration(duration)
    .setStartDelay(startDelay)
    .alpha(0f)
    .on(
        end = { hide() }
    )

/**
 * The view is made visible at start so the alpha rise can be seen; if it was faded out earlier,
 * its alpha starts near 0.
 */
fun View.fadeIn(duration: Long = 250L, startDelay: Long = 0) = animate()
    .setDuration(duration)
    .setStartDelay(startDelay)
    .alpha(1f)
    .on(
        start = { show() }
    )

fun View.fade(show: Boolean, duration: Long = 250L, startDelay: Long = 0) = if (show) fadeIn(duration, startDelay)
else fadeOut(duration, startDelay)

fun killProcess() {
    Process.killProcess(Process.myPid())
}

// This app's own id is published in the store under the b2c listing
fun Context.openGooglePlay(applicationId: String, killIfNotAvailable: Boolean = true) {
    try {
        // The market: scheme is tried first, and if no app handles it the https store page is
        // tried next.
        if (applicationId == "com.obmeno.android.client") startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "com.obmeno.android.b2c")
            )
        )
        else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")))
    } catch (e: ActivityNotFoundException) {
        try {
            if (applicationId == "com.obmeno.android.client") startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.obmeno.android.b2c")
                )
            )
            else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")))
        } catch (e: ActivityNotFoundException) {
            // When neither URI can be opened, the whole app process ends unless killIfNotAvailable
            // is false.
            if (killIfNotAvailable) killProcess()
        }
    }
}

fun Context.color(id: Int) = ContextCompat.getColor(this, id)

fun View.getColor(id: Int) = context.color(id)

/**
 * Throws instead of returning null, so callers get a non-null Drawable.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.drawable(id: Int) = ContextCompat.getDrawable(this, id) ?:
        throw IllegalArgumentException("Drawable with ID [${id}] is not available.")

/**
 * The payload runs on the intent before launch, for example to add extras or flags.
 */
inline fun <reified T: Activity> Context.start(payload: (Intent.() -> Unit)) {
    val intent = Intent(this, T::class.java)
    intent.apply(payload)
    startActivity(intent)
}

inline fun <reified T: Activity> Context.start() { startActivity(Intent(this, T::class.java)) }

/**
 * Returns false instead of throwing when no installed activity can handle the intent.
 */
fun Context.startExternalActivity(intent: Intent): Boolean {
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun Fragment.startExternalActivity(intent: Intent) = requireContext().startExternalActivity(intent)

@Suppress("NOTHING_TO_INLINE")
inline fun File.uri() = Uri.fromFile(this)

fun ViewGroup.childIterator() = object : Iterable<View> {
    override fun iterator() = object : Iterator<View> {

        private var next = 0

        // childCount is read on each call, so the iteration follows the current children.
        override fun hasNext() = next < childCount

        override fun next() = getChildAt(next++)

    }
}

/**
 * Tint is set on the wrapped drawable, so callers must use the returned value rather than the
 * original.
 */
fun Drawable.tint(@ColorInt tint: Int): Drawable {
    val wrapped = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrapped, tint)
    return wrapped
}

@Suppress("unused")
fun Drawable.tintWithAlpha(@ColorInt tint: Int): Drawable {
    val wrapped = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrapped, tint)
    DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.DST_OUT)
    return wrapped
}

private fun Spannable.applyStyle(
    text: String,
    style: CharacterStyle
): Spannable {
    // Only the first match is styled, and missing text leaves the spannable unchanged; for "Call
    // us now" and "us", start is 5 and end is 7.
    indexOf(text).takeIf { it >= 0 }?.let { start ->
        val end = start + text.length
        setSpan(style, start, end, 0)
    }
    return this;
}

fun Spannable.applyForegroundColorSpan(
    text: String,
    @ColorInt color: Int
): Spannable = applyStyle(text, ForegroundColorSpan(color))

fun Spannable.applyBoldSpan(
    text: String
): Spannable = applyStyle(text, StyleSpan(BOLD))

fun Spannable.applyClickableSpan(
    text: String,
    underline: Boolean = false,
    onClick: () -> Unit
): Spannable = applyStyle(text,object : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline flag overrides whatever the default draw state set.
        ds.isUnderlineText = underline
    }
})

fun Spannable.applyUnderlineSpan(
    text: String,
    underline: Boolean
): Spannable = applyStyle(text,object : UnderlineSpan() {
    override fun updateDrawState(paint: TextPaint) {
        // super is not called, so this span draws an underline only when underline is true.
        paint.isUnderlineText = underline
    }
})

fun Context.dial(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}

fun View.showKeyboard(): Boolean {
    // Focus and the show request wait 200 ms; the result tells whether the runnable was queued.
    return postDelayed(
        {
            requestFocus()
            inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        },
        200
    )
}

fun View.hideKeyboard() {
    clearFocus()
    inputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

private fun View.inputMethodManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun <T> LiveData<T>.observeFirst(owner: LifecycleOwner, action: (T) -> Unit) = observe(
    owner,
    object : Observer<T> {
        override fun onChanged(t: T) {
            action.invoke(t)
            // The observer removes itself after the first delivered value, so action runs at most
            // once.
            removeObserver(this)
        }
    }
)
