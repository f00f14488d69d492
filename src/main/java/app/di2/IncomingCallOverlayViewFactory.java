package app.di2;

import android.content.Context;

import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView;
import com.quavidex.client.callerid.ui.manager.IncomingCallOverlayView;

import dagger.internal.Preconditions;

/**
 * Builds the in-call overlay window through ManagerModule.
 */
public final class IncomingCallOverlayViewFactory {

    public static IncomingCallOverlayView provideOverlayView(ManagerModule module, Context context,
            InCallCallerIdView callerIdView) {
        return Preconditions.checkNotNullFromProvides(module.provideInCallCallerIdManager(context, callerIdView));
    }

    private IncomingCallOverlayViewFactory() {
    }
}
