/*
 * Activity-result contract that launches the given intent unchanged and hands back the raw result
 * code and data as an ActivityResult.
 */
package app.permission.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {

    companion object {}

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
