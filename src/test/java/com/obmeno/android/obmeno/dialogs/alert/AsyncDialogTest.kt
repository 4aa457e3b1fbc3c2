/*
 * Tests AsyncDialog, a wrapper whose setters return the wrapper so calls chain, and whose show
 * puts up an AlertDialog that Robolectric records as the latest dialog. Some changes made after
 * show reach the showing dialog and others don't: a new title appears at once, but a new message
 * appears only when show is called again. Cancelable flags, the cancel and dismiss callbacks,
 * dismissal while the activity is finishing, and a confetti view present only while the dialog
 * shows are each checked through the shown dialog's shadow or the activity's content children.
 */
package com.obmeno.android.obmeno.dialogs.alert

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obmeno.android.client.MainActivity
import com.obmeno.android.client.R
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AsyncDialogTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Looks up the latest dialog each time it is called, so after a second show it returns the new
     * dialog.
     */
    private fun shown() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsItsSettingsAndUpdatesTheShownDialog() {
        var clicked: AsyncDialog? = null
        val custom = TextView(activity)
        val async = AsyncDialog(activity)
            .setTitle(R.string.force_update_available)
            .setView(custom)
            .setMessage("Message")
            .setPositiveButton("OK") { clicked = it }
            .setNegativeButton(R.string.force_update_skip)
            .show()
        val dialog = shown()
        assertEquals("Update available", dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals("Message", dialog.text(android.R.id.message))
        assertEquals("Skip", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        async.setTitle("New title").setMessage("New message")
        assertEquals("New title", dialog.text(androidx.appcompat.R.id.alertTitle))
        // The new message does not reach the dialog already showing; it appears only after the
        // next show.
        assertEquals("Message", dialog.text(android.R.id.message))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertSame(async, clicked)
        async.show()
        assertEquals("New message", shown().text(android.R.id.message))
        // The same custom view passed to setView must be reused as the first child of the new
        // dialog's custom container.
        assertSame(custom, shown().findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0))
    }

    @Test
    fun cancelableRulesAndCallbacks() {
        var cancelled = 0
        var dismissed = 0
        val async = AsyncDialog(activity).setTitle("T").setCancelable(false)
            .onCancel { cancelled++ }.onDismiss { dismissed++ }.show()
        val dialog = shadowOf(shown())
        assertFalse(dialog.isCancelable)
        assertFalse(dialog.isCancelableOnTouchOutside)
        // Cancelable and cancel-on-touch-outside are set separately, so the dialog can be
        // cancelable by back alone.
        async.setCancelable(true, cancelOnTouchOutside = false)
        assertTrue(dialog.isCancelable)
        assertFalse(dialog.isCancelableOnTouchOutside)
        // One cancel must fire onCancel once and also onDismiss once.
        shown().cancel()
        idle()
        assertEquals(1, cancelled)
        assertEquals(1, dismissed)
    }

    @Test
    fun dismissLeavesTheDialogWhileTheActivityIsFinishing() {
        val async = AsyncDialog(activity).setTitle("T").show()
        activity.finish()
        // While the activity is finishing, dismiss does nothing, so the dialog stays showing.
        async.dismiss()
        assertTrue(shown().isShowing)

        // A second, still-running activity shows the normal case, where dismiss closes the dialog.
        val other = AsyncDialog(Robolectric.buildActivity(MainActivity::class.java).setup().get()).setTitle("T").show()
        other.dismiss()
        assertFalse(shown().isShowing)
    }

    @Test
    fun confettiCoversTheActivityOnlyWhileItsDialogShows() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val children = content.childCount
        // Without withConfetti, show and dismiss leave the activity's content children unchanged.
        AsyncDialog(activity).setTitle("T").show().dismiss()
        assertEquals(children, content.childCount)

        val async = AsyncDialog(activity).setTitle("T").withConfetti().show()
        // withConfetti appends a KonfettiView as the last child of the content view, active while
        // the dialog shows. Dismissing the dialog and idling the looper removes it again.
        assertEquals(children + 1, content.childCount)
        assertTrue((content.getChildAt(children) as KonfettiView).isActive())
        async.dismiss()
        idle()
        assertEquals(children, content.childCount)
    }
}
