/*
 * The launcher screen shows an update prompt as soon as it is created, and closes itself once that
 * prompt goes away by any route.
 */
package com.obmeno.android.client

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obmeno.android.obmeno.dialogs.alert.TextAlertDialogWithTitle

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Skip, the positive button and a cancel all dismiss the dialog and reach the dismiss
        // listener, so the activity finishes in every case.
        showUpdateAvailableDialog {
            finish()
        }

    }

    fun showUpdateAvailableDialog(onDismiss: () -> Unit) {
        TextAlertDialogWithTitle(this).apply {
            // This overrides the false default from TextAlertDialogWithTitle, and has to come
            // before create(), which reads it.
            cancelable = true
            dialogTitle.text = getString(R.string.force_update_available)
            text.text = getString(R.string.force_update_available_detail)
            builder
                    .setNegativeButton(R.string.force_update_skip, null)
                    .setPositiveButton(R.string.force_update_do) { _, _ ->
                        // Play Store
                        this@MainActivity.openGooglePlay("com.obmeno.android.client")
                    }
                    .setOnDismissListener {
                        onDismiss()
                    }
        }.create().show()
    }
}
