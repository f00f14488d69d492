package com.quavidex.stingray.di.component;

import com.quavidex.stingray.service.OnCallService;

/** Injects the call-state service; implemented by DaggerServiceComponent. */
public interface ServiceComponent {
    void inject(OnCallService service);
}
