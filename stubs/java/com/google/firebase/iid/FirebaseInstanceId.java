// Stand-in for Firebase Instance ID (not on Maven Central): the instance id is the installation id of the
// Firebase Installations stand-in; a push token needs Google's messaging service, which is not here, so asking
// for one fails as it does on a device without Play services.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return FirebaseInstallations.getInstance().getId().getResult();
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
