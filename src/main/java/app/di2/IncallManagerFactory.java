package app.di2;

import android.content.Context;

import com.quavidex.client.callerid.ui.incallui.RemoteCallerIdView;
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier;

import dagger.internal.Preconditions;

/**
 * Builds the incoming-call notifier through ManagerModule, with one caller-ID view for the
 * collapsed notification and one for the expanded one.
 */
public final class IncallManagerFactory {

    public static IncomingCallNotifier create(ManagerModule module, Context context,
            RemoteCallerIdView callerIdView, RemoteCallerIdView expandedCallerIdView) {
        return Preconditions.checkNotNullFromProvides(
                module.provideCallerIdViewManager(context, callerIdView, expandedCallerIdView));
    }

    private IncallManagerFactory() {
    }
}
