// Stand-in for the Maps SDK's OnMapReadyCallback (the Maps SDK is not on Maven Central).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
