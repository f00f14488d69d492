package com.galvanor.cid.instrumentation;

import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;

/**
 * One A/B test by name: the texts its variation gives (a string resource when the variation sets
 * none) and the events it counts, through the InstrumentationManager.
 */
public class ABTest {
    private final String name;

    private ABTest(String name) {
        this.name = name;
    }

    public static ABTest get(String name) {
        return new ABTest(name);
    }

    private InstrumentationManager im() {
        return ScidApp.getInstance().im();
    }

    public String gs(String key, int defaultResId) {
        return im().abGetVariationString(name, key, ScidApp.getInstance().getString(defaultResId));
    }

    public void event(String event) {
        im().abEvent(name, event);
    }

    public void event(String event, int value) {
        im().abEvent(name, event, value);
    }
}
