/*
 * Exercises the package's Android extension helpers under Robolectric, each against a MainActivity
 * that has been built through create, start and resume. Every test calls a helper and then checks
 * what it leaves behind: view visibility, the end state of an animation, the soft keyboard, colors
 * and tints drawn to a pixel, started intents, span ranges, and LiveData observers. Helpers that
 * act later are moved forward by idling the main looper with idleFor, so an assertion made before
 * idling sees the state before any posted work runs.
 */
package com.obmeno.android.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AndroidKtTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own freshly resumed
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the main-looper tasks and animation frames that fall due within the given span; the 300
     * ms and 200 ms waits below must cover the helpers' durations and delays for the assertions to
     * hold.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun inflateVisibilityAndChildren() {
        val parent = FrameLayout(activity)
        // The parent only supplies layout params here: the inflated view comes back unattached but
        // already carries FrameLayout.LayoutParams.
        val child = parent.inflate(android.R.layout.simple_list_item_1)
        assertNull(child.parent)
        assertTrue(child.layoutParams is FrameLayout.LayoutParams)
        // visibleSoft(false) is expected to give INVISIBLE, which keeps the view's layout space,
        // while visible(false) gives GONE, which drops it.
        child.visibleSoft(false)
        assertEquals(View.INVISIBLE, child.visibility)
        child.visible(true)
        assertEquals(View.VISIBLE, child.visibility)
        child.visible(false)
        assertEquals(View.GONE, child.visibility)

        val children = List(3) { View(activity) }
        children.forEach(parent::addView)
        // childIterator must yield the children in index order, which is the order addView added
        // them.
        assertEquals(children, parent.childIterator().toList())
    }

    @Test
    fun fadesShowAndHideOnceThenDropTheirListener() {
        val view = View(activity)
        activity.setContentView(view)
        // Starting hidden gives fade(true) something to reveal; once the fade ends the view must
        // be VISIBLE.
        view.hide()
        view.fade(true)
        idleFor(300)
        assertEquals(View.VISIBLE, view.visibility)
        view.fade(false)
        idleFor(300)
        // A finished fade-out must leave the view INVISIBLE with alpha 0, not GONE.
        assertEquals(View.INVISIBLE, view.visibility)
        assertEquals(0f, view.alpha)

        view.show()
        // view.animate() returns the view's one ViewPropertyAnimator, so a listener left on it by
        // fade(false) would hide the view again at the end of this plain animation; VISIBLE
        // afterwards shows the listener was removed.
        view.animate().alpha(1f)
        idleFor(300)
        assertEquals(View.VISIBLE, view.visibility)
        view.fadeOut().start()
        // When fadeOut is cancelled before it ends, its hide must not be applied, so the view
        // stays VISIBLE.
        view.animate().cancel()
        idleFor(300)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun keyboardShowsAfterItsDelayAndHides() {
        val edit = EditText(activity)
        activity.setContentView(edit)
        val keyboard = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // showKeyboard returns true at once, but the keyboard only appears after a delay: it is
        // still hidden here and shown only after 200 ms of idling.
        assertTrue(edit.showKeyboard())
        assertFalse(keyboard.isSoftInputVisible)
        idleFor(200)
        assertTrue(edit.hasFocus())
        assertTrue(keyboard.isSoftInputVisible)
        edit.hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
    }

    /**
     * NATIVE graphics mode is required so that drawing onto a Bitmap writes real pixels that
     * getPixel can read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun colorsDrawablesAndTints() {
        assertEquals(Color.BLACK, activity.color(android.R.color.black))
        assertEquals(Color.WHITE, View(activity).getColor(android.R.color.white))
        assertEquals(Color.BLACK, (activity.drawable(android.R.color.black) as ColorDrawable).color)

        // Draws the drawable into a 1x1 ARGB bitmap and reads back its only pixel, so a tint is
        // judged by the color it actually renders.
        fun pixel(drawable: Drawable) = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).also {
            drawable.setBounds(0, 0, 1, 1)
            drawable.draw(Canvas(it))
        }.getPixel(0, 0)
        // tint must replace the white fully with red, while tintWithAlpha with opaque black must
        // render as fully transparent.
        assertEquals(Color.RED, pixel(ColorDrawable(Color.WHITE).tint(Color.RED)))
        assertEquals(Color.TRANSPARENT, pixel(ColorDrawable(Color.WHITE).tintWithAlpha(Color.BLACK)))
    }

    @Test
    fun startsActivitiesAndTellsWhenNothingHandlesAnIntent() {
        val started = shadowOf(activity)
        // start<T> targets T explicitly and runs the optional block on the intent before starting
        // it, so the extra must arrive on the started intent.
        activity.start<MainActivity> { putExtra("key", "value") }
        started.nextStartedActivity.let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertEquals("value", it.getStringExtra("key"))
        }
        activity.start<MainActivity>()
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // dial must send ACTION_DIAL with a tel: URI that carries the number unchanged, for
        // example tel:+123.
        activity.dial("+123")
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals(Uri.parse("tel:+123"), it.data)
        }
        assertEquals(Uri.parse("file:///data/photo.jpg"), File("/data/photo.jpg").uri())

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no registered activity resolves; this is what lets startExternalActivity report false.
        shadowOf(activity.application).checkActivities(true)
        val handled = Intent("org.example.HANDLED")
        // Only the HANDLED action gets a resolving activity, so the UNHANDLED intent stays
        // unresolved.
        shadowOf(activity.packageManager).addResolveInfoForIntent(handled, ResolveInfo().apply {
            activityInfo = shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName("org.example", "Handler"))
        })
        assertTrue(activity.startExternalActivity(handled))
        assertFalse(activity.startExternalActivity(Intent("org.example.UNHANDLED")))
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it already has its activity when
        // startExternalActivity is called on it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        assertTrue(fragment.startExternalActivity(handled))
        assertFalse(fragment.startExternalActivity(Intent("org.example.UNHANDLED")))
    }

    @Test
    fun spansStyleTheFirstOccurrenceOnly() {
        // Each helper styles only the first match: "one" gets 0..3 and "two" gets 4..7, even
        // though both words appear twice. "missing" is never found, so no underline is added and
        // exactly two spans remain.
        val text = SpannableString("one two one two")
            .applyForegroundColorSpan("one", Color.RED)
            .applyBoldSpan("two")
            .applyUnderlineSpan("missing", true)
        val color = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(0 to 3, text.getSpanStart(color) to text.getSpanEnd(color))
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(4 to 7, text.getSpanStart(bold) to text.getSpanEnd(bold))
        assertEquals(2, text.getSpans(0, text.length, Any::class.java).size)
    }

    @Test
    fun clickableAndUnderlineSpansFollowTheirFlags() {
        var clicks = 0
        val text = SpannableString("tap here")
            .applyClickableSpan("tap") { clicks++ }
            .applyUnderlineSpan("here", true)
        val clickable = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        clickable.onClick(View(activity))
        assertEquals(1, clicks)
        val paint = TextPaint().apply { color = Color.BLUE }
        // The same paint is reused: the clickable span without the underline flag turns
        // underlining off, and the one created with underline = true turns it back on.
        clickable.updateDrawState(paint)
        assertFalse(paint.isUnderlineText)
        SpannableString("tap").applyClickableSpan("tap", underline = true) {}.let {
            it.getSpans(0, 3, ClickableSpan::class.java).single().updateDrawState(paint)
        }
        assertTrue(paint.isUnderlineText)

        // The paint is reset so that the UnderlineSpan alone must turn underlining on, and the
        // color must stay green, which shows the span leaves color alone.
        paint.color = Color.GREEN
        paint.isUnderlineText = false
        text.getSpans(0, text.length, UnderlineSpan::class.java).single().updateDrawState(paint)
        assertTrue(paint.isUnderlineText)
        assertEquals(Color.GREEN, paint.color)
    }

    @Test
    fun observeFirstTakesOneValueAndStopsObserving() {
        val data = MutableLiveData<Int>()
        val seen = mutableListOf<Int>()
        // observeFirst must deliver only the first value and then remove its observer, so the
        // second assignment is never seen and no observers remain.
        data.observeFirst(activity) { seen += it }
        data.value = 1
        data.value = 2
        assertEquals(listOf(1), seen)
        assertFalse(data.hasObservers())
    }
}
