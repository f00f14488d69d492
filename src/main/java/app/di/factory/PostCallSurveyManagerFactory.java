/*
 * Dagger factory that builds a PostCallSurveyManager through AppModule from a Context, a
 * RemoteConfigManager and AppPreferences. The providers are stored at construction and resolved in
 * that order on each get(). A null result from the module throws a NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.PostCallSurveyManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCallSurveyManagerFactory implements Factory<PostCallSurveyManager> {
    private final AppModule module;
    private final Provider<Context> context;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<AppPreferences> prefs;

    public PostCallSurveyManagerFactory(AppModule module, Provider<Context> context, Provider<RemoteConfigManager> remoteConfigManager, Provider<AppPreferences> prefs) {
        this.module = module;
        this.context = context;
        this.remoteConfigManager = remoteConfigManager;
        this.prefs = prefs;
    }

    public static PostCallSurveyManagerFactory create(AppModule module, Provider<Context> context, Provider<RemoteConfigManager> remoteConfigManager, Provider<AppPreferences> prefs) {
        return new PostCallSurveyManagerFactory(module, context, remoteConfigManager, prefs);
    }

    /**
     * Named provideRemoteConfig and calling the module's provideSubscriptionManager, it still
     * returns a PostCallSurveyManager. get() reaches the module only through this method.
     */
    public static PostCallSurveyManager provideRemoteConfig(AppModule module, Context context, RemoteConfigManager remoteConfigManager, AppPreferences prefs) {
        return Preconditions.checkNotNull(module.provideSubscriptionManager(context, remoteConfigManager, prefs));
    }

    @Override
    public PostCallSurveyManager get() {
        return provideRemoteConfig(this.module, this.context.get(), this.remoteConfigManager.get(), this.prefs.get());
    }

}
