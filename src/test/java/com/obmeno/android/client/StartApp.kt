/*
 * Reuses MainActivityTest.launch to get the activity and its update dialog, then prints the title,
 * dialog heading, body and both button labels in the order they appear on screen. It asserts
 * nothing, so it passes whenever launch succeeds.
 */
package com.obmeno.android.client

import android.content.DialogInterface
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric as the launcher does and prints what its screen shows. Not part of
 * the test suite: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val (activity, dialog) = MainActivityTest().launch()
        println("${activity.title}: ${activity.javaClass.name} started")
        println("[ ${dialog.findViewById<TextView>(R.id.dialogTitle)!!.text} ]")
        println(dialog.findViewById<TextView>(R.id.text)!!.text)
        println("(${dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text})  (${dialog.getButton(DialogInterface.BUTTON_POSITIVE).text})")
    }
}
