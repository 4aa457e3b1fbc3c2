/*
 * Checks the activity dialog helpers. showTextDialogWithTitle and showNoCancelableDialog build a
 * dialog and run the configuration block on it without showing it. TextAlertDialogWithTitle
 * controls its window background and must be able to create its dialog again. Titles and bodies
 * are read back through the layout's view ids, and cancel behavior is checked by pressing back.
 */
package com.obmeno.android.client.alert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import com.obmeno.android.client.MainActivity
import com.obmeno.android.client.R
import com.obmeno.android.obmeno.dialogs.alert.TextAlertDialogWithTitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun textDialogWithTitleRunsTheBlockAndCancels() {
        var cancelled = false
        val dialog = activity.showTextDialogWithTitle {
            dialogTitle.text = "Title"
            text.text = "Body"
            onCancelListener { cancelled = true }
        }
        // Despite its name, the helper must return a dialog that is not yet showing; show is
        // called explicitly.
        assertFalse(dialog.isShowing)
        dialog.show()
        assertEquals("Title", dialog.findViewById<TextView>(R.id.dialogTitle)!!.text)
        assertEquals("Body", dialog.findViewById<TextView>(R.id.text)!!.text)
        // Back cancels this dialog, but its cancel listener runs only after the main looper is
        // idled.
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noCancelableDialogIgnoresBackUnlessTheBlockAllowsIt() {
        val dialog = activity.showNoCancelableDialog { text.text = "Body" }
        dialog.show()
        dialog.onBackPressed()
        // Back must be ignored here, so the dialog is still showing.
        assertTrue(dialog.isShowing)
        // Setting cancelable inside the block must override the helper's default of not
        // cancelable.
        assertTrue(shadowOf(activity.showNoCancelableDialog { cancelable = true }).isCancelable)
    }

    @Test
    fun onlyATransparentHelperGetsATransparentWindow() {
        fun background(transparent: Boolean) = shadowOf(
            TextAlertDialogWithTitle(activity).apply { isBackGroundTransparent = transparent }.create().window
        ).backgroundDrawable
        assertEquals(Color.TRANSPARENT, (background(true) as ColorDrawable).color)
        // The as? and safe call mean a non-color background compares as null, which also counts as
        // not transparent.
        assertNotEquals(Color.TRANSPARENT, (background(false) as? ColorDrawable)?.color)
    }

    @Test
    fun aHelperCreatesItsDialogAgainAfterShowingIt() {
        val helper = TextAlertDialogWithTitle(activity)
        helper.create().apply { show(); dismiss() }
        // After its first dialog has been shown and dismissed, create must build a dialog that can
        // show, and helper.dialog must point to it.
        helper.create().show()
        assertTrue(helper.dialog!!.isShowing)
    }
}
