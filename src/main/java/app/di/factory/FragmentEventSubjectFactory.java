/*
 * Supplies the BehaviorSubject of fragment lifecycle events from
 * UiModule.provideFragmentEventSubject; get() goes through the static proxy, and create only wraps
 * the constructor.
 */
package app.di.factory;

import com.trello.rxlifecycle4.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentEventSubjectFactory implements Factory<io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent>> {
    private final UiModule module;

    public FragmentEventSubjectFactory(UiModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent> get() {
        return proxyProvideFragmentSubject(this.module);
    }

    public static FragmentEventSubjectFactory create(UiModule module) {
        return new FragmentEventSubjectFactory(module);
    }

    public static io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent> proxyProvideFragmentSubject(UiModule instance) {
        // checkNotNull throws NullPointerException when the module returns null, so get() never
        // hands back a null subject.
        return Preconditions.checkNotNull(instance.provideFragmentEventSubject());
    }
}
