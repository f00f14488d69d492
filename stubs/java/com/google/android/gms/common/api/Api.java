// Stand-in for Play services' Api (not on Maven Central): names one API a GoogleApiClient may use, with its options type.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
