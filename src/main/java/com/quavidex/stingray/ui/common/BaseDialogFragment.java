/*
 * Base dialog fragment that obtains its dependencies on attach and mirrors each fragment lifecycle
 * callback into a BehaviorSubject of FragmentEvent values. Entry events (ATTACH, CREATE,
 * CREATE_VIEW, START, RESUME) are emitted after the superclass call. Exit events (PAUSE, STOP,
 * DESTROY_VIEW, DESTROY, DETACH) are emitted before it. onDestroy also disposes the injected
 * composite, and an optional listener is told when the dialog is dismissed.
 */
package com.quavidex.stingray.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.di.UiComponentInjector;
import app.viewmodel.Injector;

import com.trello.rxlifecycle4.android.FragmentEvent;

public class BaseDialogFragment extends DialogFragment {

    private UiComponentInjector component;

    io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject;
    io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
    private DialogInterface.OnDismissListener dismissListener;

    protected UiComponentInjector getComponent() {
        return component;
    }

    public void initComponent() {
        if (component == null) {
            // When called from onAttach, the context is already attached, so getContext() has a
            // value here.
            component = Injector.from(getContext());
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        // Injection runs before the first event, since lifecycleSubject and disposable are
        // injected fields.
        getComponent().inject(this);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Subscriptions added to the composite end with the fragment, before the superclass
        // teardown.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // The listener set through setDismissListener, if any, hears about the dismissal after
            // the superclass handling.
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
