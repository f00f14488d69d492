package com.quavidex.stingray.features.pelvoTec.presentation;

import app.pelvotec.adapter.PelvoTecAdapter;

import app.viewmodel.ViewModelFactory;

/**
 * Writes the injected values straight into the fragment, so pelvoTecAdapter and
 * viewModelFactory must stay non-private fields of PelvoTecCallLogsFragment.
 */
public final class PelvoTecCallLogsFragment_MembersInjector {

    public static void injectPelvoTecAdapter(PelvoTecCallLogsFragment instance,
            PelvoTecAdapter pelvoTecAdapter)
    {
        instance.pelvoTecAdapter = pelvoTecAdapter;
    }

    public static void injectViewModelFactory(PelvoTecCallLogsFragment instance,
            ViewModelFactory viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
}
