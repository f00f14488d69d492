package app.viewmodel;

import android.content.Context;

import app.di.DaggerAppInjector;
import app.di.AppInjector;
import app.di.DaggerAppComponent;
import app.di.ServiceInjector;
import app.di.UiComponentInjector;

import com.quavidex.stingray.HiyaApplication;

/**
 * Static route from any Context to the application's components. The UI injector is the one
 * graph the Application holds; the service and app injectors are built on that graph per call,
 * as their components cache nothing of their own.
 */
public final class Injector {
    private Injector() {
    }

    public static UiComponentInjector from(Context context) {
        return ((HiyaApplication) context.getApplicationContext()).getManagerComponent();
    }

    public static UiComponentInjector uiInjector(Context context) {
        return from(context);
    }

    public static UiComponentInjector getComponent(Context context) {
        return from(context);
    }

    public static UiComponentInjector get(Context context) {
        return from(context);
    }

    public static UiComponentInjector component(Context context) {
        return from(context);
    }

    public static ServiceInjector getServiceInjector(Context context) {
        return DaggerAppComponent.builder()
                .setAppModule(((HiyaApplication) context.getApplicationContext()).getManagerComponent())
                .build();
    }

    public static ServiceInjector getAppComponent(Context context) {
        return getServiceInjector(context);
    }

    public static AppInjector createInjector(Context context) {
        return DaggerAppInjector.builder()
                .graph(((HiyaApplication) context.getApplicationContext()).getManagerComponent())
                .build();
    }

    public static AppInjector serviceInjector(Context context) {
        return createInjector(context);
    }
}
