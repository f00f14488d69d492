package com.quavidex.stingray.data.sync;

import android.app.job.JobService;

import app.di.AppGraph;
import app.viewmodel.Injector;

/** Base of the app's job services: holds the component that injects them. */
public abstract class BaseJobService extends JobService {
    private JobServiceComponent component;

    protected void initComponent() {
        if (component == null) {
            component = DaggerJobServiceComponent.builder()
                    .graph((AppGraph) Injector.from(getApplicationContext()))
                    .build();
        }
    }

    protected JobServiceComponent getComponent() {
        return component;
    }
}
