package app.permission.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * The given intent is launched unchanged; the result code and data come back unparsed.
 */
class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {

    companion object

    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
