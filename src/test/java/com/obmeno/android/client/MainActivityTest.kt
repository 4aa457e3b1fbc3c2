/*
 * Launches MainActivity the way the launcher does and checks the update dialog it shows and the
 * actions behind that dialog's buttons. The launch helper is also used by StartApp; it returns the
 * activity paired with the most recent dialog Robolectric recorded. The click helper idles the
 * main looper after a button press so that any posted dismiss or finish work completes before the
 * asserts. openGooglePlay is checked along its fallback chain: first the market URI, then the web
 * listing when the market intent can't be resolved, and when neither works it ends the process
 * unless killIfNotAvailable is false.
 */
package com.obmeno.android.client

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the app as the launcher does and returns its activity and the update dialog. */
    internal fun launch(): Pair<MainActivity, AlertDialog> {
        // This asserts that the manifest's launcher entry is MainActivity before the activity is
        // built from that intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // getLatestDialog is the last dialog shown so far, which right after setup must be the
        // update dialog.
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsTheCancelableUpdateDialog() {
        val (_, dialog) = launch()
        assertTrue(dialog.isShowing)
        assertEquals("Update available", dialog.findViewById<TextView>(R.id.dialogTitle)!!.text)
        assertEquals(app.getString(R.string.force_update_available_detail), dialog.findViewById<TextView>(R.id.text)!!.text)
        assertEquals("Skip", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // Being cancelable means the back key cancels the dialog instead of being ignored, and
        // skipAndBackDismissAndFinish relies on that.
        assertTrue(shadowOf(dialog).isCancelable)
    }

    @Test
    fun skipAndBackDismissAndFinish() {
        val (activity, dialog) = launch()
        click(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
        // Skip must finish the activity without starting any other activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // A second launch gives a fresh activity and dialog, so the back key is checked separately
        // from Skip.
        val (other, otherDialog) = launch()
        otherDialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
    }

    @Test
    fun updateOpensTheStoreListingAndFinishes() {
        val (activity, dialog) = launch()
        click(dialog, DialogInterface.BUTTON_POSITIVE)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("market://details?id=com.obmeno.android.b2c"), started.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storeListingFallsBackToTheWebAndElseEndsTheProcess() {
        val (activity, _) = launch()
        activity.openGooglePlay("org.example.other")
        assertEquals(Uri.parse("market://details?id=org.example.other"), shadowOf(activity).nextStartedActivity.data)

        // From here on, unresolved intents throw, so the market URI fails and openGooglePlay must
        // fall back to the web listing registered below.
        shadowOf(app).checkActivities(true)
        val web = Uri.parse("https://play.google.com/store/apps/details?id=org.example.other")
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), ResolveInfo().apply {
            activityInfo = shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("org.example.browser", "Browser"))
        })
        activity.openGooglePlay("org.example.other")
        assertEquals(web, shadowOf(activity).nextStartedActivity.data)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        // The web listing is registered only for org.example.other, so for APPLICATION_ID both
        // market and web fail. The process survives when killIfNotAvailable is false and is killed
        // under the default.
        activity.openGooglePlay(BuildConfig.APPLICATION_ID, killIfNotAvailable = false)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        activity.openGooglePlay(BuildConfig.APPLICATION_ID)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
