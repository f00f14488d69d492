/*
 * Activity-result contract that requests one runtime permission by reusing the multiple-permission
 * request intent with a one-element array, yielding true when it is granted.
 */
package app.permission.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat

class RequestPermissionContract: ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String) =
        RequestMultiplePermissions().createIntent(context, arrayOf(input))

    override fun parseResult(resultCode: Int, intent: Intent?) = when {
        // A non-OK result or a null intent gives false; otherwise the grant-results array is read,
        // where its single entry decides, and a missing array gives false.
        intent != null && resultCode == Activity.RESULT_OK ->
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")?.any { result ->
                result == PackageManager.PERMISSION_GRANTED
            } ?: false
        else -> false
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? = when {
        // An already granted permission returns true without launching; null tells the launcher to
        // start the request.
        ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED ->
            SynchronousResult(true)
        else -> null
    }
}
