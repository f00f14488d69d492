/*
 * Wires the PelvoTec view model to two fetch use cases, one for call logs and one for contacts,
 * plus an analytics tracker. Providers stay unresolved until get(). get() passes their values
 * through newInstance to the view model constructor in the order call logs, contacts, tracker.
 */
package com.quavidex.stingray.features.pelvoTec.presentation;

import com.quavidex.stingray.features.pelvoTec.useCase.FetchCallLogsUseCase;
import com.quavidex.stingray.features.pelvoTec.useCase.FetchContactsUseCase;
import com.quavidex.stingray.manager.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for PelvoTecViewModel. Each get() resolves both fetch use cases and the analytics
 * tracker and builds a new view model, so keeping one view model is up to the caller.
 */
public final class PelvoTecViewModelFactory implements Factory<PelvoTecViewModel>
{
    private final Provider<FetchCallLogsUseCase> fetchCallLogsUseCase;
    private final Provider<FetchContactsUseCase> fetchContactsUseCase;
    /**
     * Named pelvoTecProvider but typed as an AnalyticsTracker provider; its value becomes the view
     * model's third constructor argument.
     */
    private final Provider<AnalyticsTracker> pelvoTecProvider;

    /**
     * Stores the providers only; none of them is called here.
     */
    public PelvoTecViewModelFactory(Provider<FetchCallLogsUseCase> fetchCallLogsUseCase,
                                       Provider<FetchContactsUseCase> fetchContactsUseCase,
                                       Provider<AnalyticsTracker> pelvoTecProvider)
    {
        this.fetchCallLogsUseCase = fetchCallLogsUseCase;
        this.fetchContactsUseCase = fetchContactsUseCase;
        this.pelvoTecProvider = pelvoTecProvider;
    }

    @Override
    public PelvoTecViewModel get()
    {
        // Calls the three providers in field order on every call.
        return newInstance(fetchCallLogsUseCase.get(), fetchContactsUseCase.get(), pelvoTecProvider.get());
    }

    public static PelvoTecViewModelFactory create(Provider<FetchCallLogsUseCase> fetchCallLogsUseCase,
                                                     Provider<FetchContactsUseCase> fetchContactsUseCase,
                                                     Provider<AnalyticsTracker> pelvoTecProvider)
    {
        return new PelvoTecViewModelFactory(fetchCallLogsUseCase, fetchContactsUseCase, pelvoTecProvider);
    }

    /**
     * Builds the view model straight from ready objects without touching any provider, with no
     * null checks.
     */
    public static PelvoTecViewModel newInstance(FetchCallLogsUseCase fetchCallLogsUseCase,
                                                   FetchContactsUseCase fetchContactsUseCase,
                                                   AnalyticsTracker pelvoTecProvider)
    {
        return new PelvoTecViewModel(fetchCallLogsUseCase, fetchContactsUseCase, pelvoTecProvider);
    }
}
