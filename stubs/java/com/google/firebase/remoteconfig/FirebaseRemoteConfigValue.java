// Stand-in for Firebase Remote Config's value holder.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    int getSource();
}
