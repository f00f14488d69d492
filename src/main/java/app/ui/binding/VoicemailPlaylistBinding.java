/*
 * Binds the voicemail playlist screen: a toolbar held as a nested binding, and a RecyclerView.
 * inflate builds the tree and calls bind. bind finds the app bar view, wraps it with
 * ToolbarBinding.bind, and then finds the recycler view. It throws a NullPointerException naming
 * whichever ID is missing first.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class VoicemailPlaylistBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Held as the nested binding object rather than the raw view, so toolbar children are reached
     * through it.
     */
    public final ToolbarBinding appBar;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private VoicemailPlaylistBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ToolbarBinding appBar, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoicemailPlaylistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root is this layout; it is added to parent
        // only on request.
        android.view.View root = inflater.inflate(R.layout.fragment_voicemail_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoicemailPlaylistBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            // The app bar is fetched as a plain View because its typing is left to the nested
            // binding.
            android.view.View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs before the recycler view lookup, so any exception it throws
            // propagates ahead of a missing recycler_view.
            ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found.
            return new VoicemailPlaylistBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, binding_appBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
