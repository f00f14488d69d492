/*
 * Static setters that place the lifecycle subject and the composite disposable into
 * BaseDialogFragment's package-private fields. Both must be set before onAttach emits ATTACH, or
 * that call fails on null.
 */
package com.quavidex.stingray.ui.common;

import com.trello.rxlifecycle4.android.FragmentEvent;

public final class BaseDialogFragmentMembersInjector {
  public static void injectDisposable(BaseDialogFragment instance,
      io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectLifecycleSubject(BaseDialogFragment instance,
      io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject) {
    instance.lifecycleSubject = lifecycleSubject;
  }
}
