/*
 * Holds only a static helper that returns the module's Picasso for a given Context, failing on
 * null. Unlike the other factories here, it implements no Factory interface and keeps no state.
 */
package app.di.factory;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

public final class PicassoFactory {
    public static Picasso providePicasso(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.providePicasso(context));
    }

}
