package com.quavidex.stingray.di;

import android.content.Context;

import app.di.AppGraph;
import com.quavidex.stingray.di.component.DaggerServiceComponent;
import com.quavidex.stingray.di.component.ServiceComponent;

/** The older screens' and services' route from a Context to their components. */
public final class Injector {
    private static ServiceComponent serviceComponent;

    private Injector() {
    }

    /** One service component for the process, made from the application's graph on first use. */
    public static synchronized ServiceComponent getServiceComponent(Context context) {
        if (serviceComponent == null) {
            Context appContext = context.getApplicationContext();
            serviceComponent = DaggerServiceComponent.builder()
                    .graph((AppGraph) app.viewmodel.Injector.from(appContext))
                    .context(appContext)
                    .build();
        }
        return serviceComponent;
    }
}
