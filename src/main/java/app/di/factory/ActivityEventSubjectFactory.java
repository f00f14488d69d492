/*
 * Supplies the BehaviorSubject of activity lifecycle events by asking
 * UiModule.provideActivityEventSubject for it; get() and the static proxy follow the same path,
 * and create only wraps the constructor.
 */
package app.di.factory;

import com.trello.rxlifecycle4.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityEventSubjectFactory implements Factory<io.reactivex.rxjava3.subjects.BehaviorSubject<ActivityEvent>> {
    private final UiModule module;

    public ActivityEventSubjectFactory(UiModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.rxjava3.subjects.BehaviorSubject<ActivityEvent> get() {
        return proxyProvideActivitySubject(this.module);
    }

    public static ActivityEventSubjectFactory create(UiModule module) {
        return new ActivityEventSubjectFactory(module);
    }

    public static io.reactivex.rxjava3.subjects.BehaviorSubject<ActivityEvent> proxyProvideActivitySubject(UiModule instance) {
        // checkNotNull throws NullPointerException when the module returns null, so get() never
        // yields a null subject.
        return Preconditions.checkNotNull(instance.provideActivityEventSubject());
    }
}
