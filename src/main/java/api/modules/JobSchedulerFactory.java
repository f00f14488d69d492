/*
 * Supplies the JobScheduler from PlatformModule.provideJobScheduler as an unscoped Dagger factory.
 * Whether repeated get() calls share one instance depends entirely on the module, and a null
 * return throws NullPointerException through checkNotNullFromProvides.
 */
package api.modules;

import android.app.job.JobScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobSchedulerFactory implements Factory<JobScheduler> {
    private final PlatformModule module;

    public JobSchedulerFactory(PlatformModule module) {
        this.module = module;
    }

    @Override
    public JobScheduler get() {
        return provideJobScheduler(module);
    }

    public static JobSchedulerFactory create(PlatformModule module) {
        return new JobSchedulerFactory(module);
    }

    public static JobScheduler provideJobScheduler(PlatformModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideJobScheduler());
    }
}
