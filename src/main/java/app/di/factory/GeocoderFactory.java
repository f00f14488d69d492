/*
 * Dagger factory that supplies a Geocoder from AppModule.provideGeocoder on each get(), with a
 * null result rejected by checkNotNull. Whether instances are reused is decided by the module
 * alone.
 */
package app.di.factory;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeocoderFactory implements Factory<Geocoder> {
    private final AppModule module;

    public GeocoderFactory(AppModule module) {
        this.module = module;
    }

    public static GeocoderFactory create(AppModule module) {
        return new GeocoderFactory(module);
    }

    public static Geocoder provideGeocoder(AppModule module) {
        return Preconditions.checkNotNull(module.provideGeocoder());
    }

    @Override
    public Geocoder get() {
        return provideGeocoder(this.module);
    }

}
