package com.quavidex.stingray.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

public class InstanceIdStore {
  /**
   * The local shared preferences store.
   */
  private final SharedPreferences prefs;

  public InstanceIdStore(Context context) {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Fetches the Firebase installation id and calls
   * {@link InstanceIdStore#saveInstanceId(String)} to persist it.
   */
  private void fetchInstanceId(io.reactivex.rxjava3.core.CompletableEmitter emitter) throws Throwable {
    // A failure calls onError first. The complete listener then calls onComplete whether the task
    // succeeded or failed.
    FirebaseInstallations.getInstance().getId()
            .addOnFailureListener(emitter::onError)
            .addOnSuccessListener(this::saveInstanceId)
            .addOnCompleteListener(task -> onTaskComplete(emitter, task));
  }

  /**
   * Persists the instance id to local storage.
   *
   * @param instanceId The instance id.
   */
  private void saveInstanceId(String instanceId) {
    com.google.common.base.Preconditions.checkArgument(instanceId != null);
    com.google.common.base.Preconditions.checkArgument(!instanceId.isEmpty());

    SharedPreferences.Editor editor = prefs.edit();
    // This key must match the one getInstanceId reads.
    editor.putString("HIYA_INSTANCE_ID", instanceId);
    // apply() updates memory at once and writes to disk in the background.
    editor.apply();
  }

  /**
   * Fetches the Firebase installation id and stores it.
   *
   * @return Completes once the fetch has finished.
   */
  public io.reactivex.rxjava3.core.Completable observeInstanceId() {
    return io.reactivex.rxjava3.core.Completable.create(this::fetchInstanceId);
  }

  private static void onTaskComplete(io.reactivex.rxjava3.core.CompletableEmitter emitter, Task<String> task) {
    emitter.onComplete();
  }

  public String getInstanceId() {
    // Returns an empty string until an id has been saved.
    return prefs.getString("HIYA_INSTANCE_ID", "");
  }
}
