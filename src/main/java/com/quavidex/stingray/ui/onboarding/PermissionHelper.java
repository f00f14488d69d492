/*
 * Checks, requests and interprets Android runtime permissions for onboarding. Static getters pick
 * a permission array by SDK level (30 and up, 28 and up, older), and the has methods pass those
 * arrays to ContextCompat.checkSelfPermission, returning false at the first missing one. Request
 * helpers launch a request only when at least one permission is missing. processPermissionResult
 * reduces the system's answer to one PermissionCallback call: onSuccess, or onDenied with a flag
 * saying whether a denial looks permanent.
 */
package com.quavidex.stingray.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.quavidex.stingray.util.PhonePermissions;

import java.util.List;

public class PermissionHelper {
  /**
   * Context used by the instance checks; the static variants and launchPermissionRequest take
   * their own.
   */
  private final Context context;

  public PermissionHelper(Context context) {
    this.context = context;
  }

  /**
   * An empty array returns true, since the loop has nothing to reject.
   */
  public static boolean hasPermissions(Context context, String[] permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static boolean hasRequiredPermissionsFor(Context context) {
    return hasPermissions(context, getRequiredPermissions());
  }

  public static String[] getRequiredPermissions() {
    // Example: SDK 30 or newer uses phoneNumbersPermission, while SDK 29 and older use
    // phoneStatePermission.
    if (Build.VERSION.SDK_INT >= 30) {
      return PhonePermissions.phoneNumbersPermission;
    }
    else {
      return PhonePermissions.phoneStatePermission;
    }
  }

  public static String[] getCallPermissions() {
    // SDK 30 and up, 28 to 29, and older each get their own array; for example, SDK 29 returns
    // answerPermissions.
    if (Build.VERSION.SDK_INT >= 30) {
      return PhonePermissions.callScreenPermissions;
    }
    else if (Build.VERSION.SDK_INT >= 28) {
      return PhonePermissions.answerPermissions;
    }
    else {
      return PhonePermissions.basicPermissions;
    }
  }

  /**
   * What onboarding asks for and checks: the call permissions and the required ones together (the
   * launcher checks both), READ_CALL_LOG among them.
   */
  public static String[] getRequiredPermissionsToRequest() {
    return getOptionalPermissions();
  }

  /**
   * Returns the same array as the request getter, so what is checked matches what was requested.
   */
  public static String[] getRequiredPermissionsToCheck() {
    return getOptionalPermissions();
  }

  public static String[] requiredPermissions() {
    return getRequiredPermissions();
  }

  public static String[] getOptionalPermissions() {
    if (Build.VERSION.SDK_INT >= 30) {
      return PhonePermissions.phoneNumbersPermissions;
    }
    else if (Build.VERSION.SDK_INT >= 28) {
      return PhonePermissions.answerCallPermissions;
    }
    else {
      return PhonePermissions.defaultPermissions;
    }
  }

  private void processPermissionResult(Fragment fragment, Activity activity, int requestCode,
                                       String[] permissions, int[] grantResults,
                                       PermissionCallback callback) {
    // Guava throws IllegalArgumentException when both fragment and activity are null.
    Preconditions.checkArgument(fragment != null || activity != null);

    // An empty result ends here with no callback, so callers must not wait for one.
    if (permissions.length == 0) {
      timber.log.Timber.e(new IllegalStateException(), "No permissions have been requested");
      return;
    }

    boolean success = true;
    boolean permanentlyDenied = false;
    // grantResults is read at the same index, so it must be at least as long as permissions. The
    // loop stops at the first denial without a rationale. For example, [granted, denied with
    // rationale] gives onDenied(false), while [denied with rationale, denied without] gives
    // onDenied(true).
    for (int i = 0; i < permissions.length; i++) {
      String permission = permissions[i];
      if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
        success = false;

        // A denial without a rationale to show counts as permanent
        boolean showRationale;
        if (fragment != null) {
          showRationale = fragment.shouldShowRequestPermissionRationale(permission);
        } else {
          showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        permanentlyDenied = !showRationale;
        if (permanentlyDenied) {
          break;
        }
      }
    }

    if (success) {
      callback.onSuccess();
    } else {
      callback.onDenied(permanentlyDenied);
    }
  }

  public boolean hasAllPermissions(String[] permissions) {
    return PermissionHelper.hasPermissions(context, permissions);
  }

  public boolean hasPermissions(String[] permissions) {
    return hasAllPermissions(permissions);
  }

  public boolean hasPermissions() {
    return hasAllPermissions(requiredPermissions());
  }

  public boolean hasRequiredPermissions() {
    return hasPermissions(context, getRequiredPermissions());
  }

  public boolean hasPhonePermissions() {
    return hasAllPermissions(getCallPermissions());
  }

  public String[] getDefaultPermissions() {
    return getOptionalPermissions();
  }

  public boolean hasPermission(String permission) {
    return PermissionHelper.hasPermissions(context, new String[]{permission});
  }

  public void handleResult(Fragment fragment, int requestCode,
                           String[] permissions, int[] grantResults,
                           PermissionCallback callback) {
    processPermissionResult(fragment, null, requestCode, permissions, grantResults,
        callback);
  }

  public void onRequestPermissionsResult(Fragment fragment, int requestCode,
                                         String[] permissions, int[] grantResults,
                                         PermissionCallback callback) {
    processPermissionResult(fragment, null, requestCode, permissions, grantResults, callback);
  }

  public void onRequestPermissionsResult(Activity activity, int requestCode,
                                         String[] permissions, int[] grantResults,
                                         PermissionCallback callback) {
    processPermissionResult(null, activity, requestCode, permissions, grantResults, callback);
  }

  public boolean requestPermission(String permission,
                                   androidx.activity.result.ActivityResultLauncher<String> caller) {
    // Launches only when the permission is missing; true means a request was started, false that
    // it was already granted.
    if (ContextCompat.checkSelfPermission(context, permission) !=
        PackageManager.PERMISSION_GRANTED) {
      caller.launch(permission);
      return true;
    }
    return false;
  }

  public boolean requestMissingPermissions(Activity activity, Fragment fragment,
                                           String[] permissions, int requestCode) {
    // The Activity serves as the Context for each check, even when a fragment is given.
    List<String> missing = com.google.common.collect.Lists.newArrayList();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    // If any permission is missing, the whole input array is requested, not just the missing list.
    // For example, [A granted, B missing] requests both and returns true.
    if (missing.size() > 0) {
      if (fragment != null) {
        // A non-null fragment takes precedence, so the fragment's own onRequestPermissionsResult
        // receives the answer.
        fragment.requestPermissions(permissions, requestCode);
      } else {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
      }
      return true;
    }
    return false;
  }

  public boolean requestPermissions(Activity activity, Fragment fragment,
                                    String[] permissions, int requestCode) {
    return requestMissingPermissions(activity, fragment, permissions, requestCode);
  }

  public boolean launchPermissionRequest(Context context,
                                         String[] permissions,
                                         androidx.activity.result.ActivityResultLauncher<String[]> caller) {
    List<String> missing = Lists.newArrayList();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) !=
          PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.size() > 0) {
      // As in requestMissingPermissions, the launcher gets the full array; nothing is launched and
      // false is returned when everything is already granted.
      caller.launch(permissions);
      return true;
    }
    return false;
  }

  public interface PermissionCallback {
    void onSuccess();

    void onDenied(boolean permanentlyDenied);
  }

  /**
   * Empty subtypes of PermissionCallback, accepted anywhere that type is expected.
   */
  public interface Callback extends PermissionCallback {
  }

  public interface ResultCallback extends PermissionCallback {
  }
}
