package com.quavidex.stingray.features.pelvoTec.presentation;

import app.pelvotec.adapter.PelvoTecAdapter;

import app.viewmodel.ViewModelFactory;

/**
 * Writes the injected values straight into the fragment, so pelvoTecAdapter and
 * viewModelFactory must stay non-private fields of PelvoTecContactsFragment.
 */
public final class PelvoTecContactsFragment_MembersInjector {

    public static void injectPelvoTecAdapter(PelvoTecContactsFragment instance,
            PelvoTecAdapter pelvoTecAdapter)
    {
        instance.pelvoTecAdapter = pelvoTecAdapter;
    }

    public static void injectViewModelFactory(PelvoTecContactsFragment instance, ViewModelFactory viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
}
