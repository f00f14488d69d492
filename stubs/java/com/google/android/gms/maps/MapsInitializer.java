// Stand-in for the Maps SDK's MapsInitializer (the Maps SDK is not on Maven Central): there is no map
// renderer to load here, so the callback hears that the asked renderer is the one in use.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer {
        LEGACY, LATEST
    }

    public interface OnMapsSdkInitializedCallback {
        void onMapsSdkInitialized(Renderer renderer);
    }

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer,
            OnMapsSdkInitializedCallback callback) {
        if (callback != null) {
            callback.onMapsSdkInitialized(preferredRenderer != null ? preferredRenderer : Renderer.LEGACY);
        }
        return 0;
    }
}
