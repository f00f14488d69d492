package com.quavidex.stingray;

import android.app.Application;

/**
 * The program's Application: builds the app graph and starts what the managers expect started.
 */
public class HiyaApplication extends Application {
}
