/*
 * Hosts the call screener. It reads the call state and CallInfoProvider from the launching intent,
 * obtains the view model and shows whatever fragment the view model posts. It finishes on end-call
 * events and requests RECORD_AUDIO when asked, calling accept again once the permission is
 * granted. createIntent builds the extras that onCreate reads.
 */
package com.quavidex.client.callerid.ui.callScreener.incall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.utils.OneShot
import app.di2.InCallComponent

class ScreenerInCallActivity : AppCompatActivity() {

  private lateinit var viewModel: ScreenerCallViewModel

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    applicationContext.let { InCallComponent.create(it).injectScreenerInCall(this) }

    setContentView(LayoutIds.screenerInCall)

    // Both extras are required: the cast and the !! throw if the intent was not built by
    // createIntent.
    val callState = intent.getSerializableExtra(ARG_CALL_STATE) as State
    val callInfoProvider = intent.getParcelableExtra<CallInfoProvider>(ARG_CALL_INFO_PROVIDER)!!
    viewModel = ScreenerCallViewModel.obtain(this, callState, callInfoProvider)

    observeViewModel()
  }

  private fun observeViewModel() {
    // On recreation the retained view model's LiveData redelivers its latest fragment, so the
    // container is filled again.
    viewModel.fragment.observe(this, ::showFragment)
    viewModel.endCallEvent.observe(this, ::onFinishRequested)
    viewModel.permissionRequests.observe(this, ::requestRecordPermission)
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only one permission is requested, so only the first result is checked; a denial leaves the
    // call in RINGING with nothing further done.
    if (requestCode == REQUEST_RECORD_PERMISSION) {
      if (grantResults.isNotEmpty() &&
          grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        viewModel.accept()
      }
    }
  }

  private fun showFragment(fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    // replace swaps out whatever fragment the container holds.
    transaction.replace(ViewIds.fragmentContainer, fragment)
    transaction.commit()
  }

  private fun onFinishRequested(oneShotFinish: OneShot<Unit>) {
    oneShotFinish.take()?.let {
      finish()
    }
  }

  private fun requestRecordPermission(permissionRequest: OneShot<Unit>) {
    permissionRequest.take()?.let {
      // Below API 23 no request is made, so accept is not retried.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(
            arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_PERMISSION)
      }
    }
  }

  companion object {
    private const val REQUEST_RECORD_PERMISSION = 10001
    private const val ARG_CALL_STATE = "CALL_STATE"
    private const val ARG_CALL_INFO_PROVIDER = "CALL_INFO_PROVIDER"

    /**
     * NEW_TASK allows starting from a non-activity context. With SINGLE_TOP and CLEAR_TOP an
     * existing instance receives the intent in onNewIntent, which is not overridden here, so its
     * new extras are not read.
     */
    fun createIntent(context: Context, state: State, callInfoProvider: CallInfoProvider): Intent {
      return Intent(context, ScreenerInCallActivity::class.java)
          .setFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK or
                  Intent.FLAG_ACTIVITY_SINGLE_TOP or
                  Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .apply {
            putExtra(ARG_CALL_STATE, state)
            putExtra(ARG_CALL_INFO_PROVIDER, callInfoProvider)
          }
    }
  }
}
