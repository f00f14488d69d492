// Stand-in for Firebase's app registry: one default app per process, created on first initializeApp.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (APPS.isEmpty()) APPS.add(new FirebaseApp());
        return APPS.get(0);
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(APPS);
    }
}
