package com.obmeno.android.client

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app under Robolectric as the launcher does and prints what its screen shows. Not part of
 * the test suite: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        println("${activity.title}: ${intent.component!!.className} started")
        println("[ ${dialog.findViewById<TextView>(R.id.dialogTitle)!!.text} ]")
        println(dialog.findViewById<TextView>(R.id.text)!!.text)
        println("(${dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text})  (${dialog.getButton(DialogInterface.BUTTON_POSITIVE).text})")
    }
}
