package com.quavidex.stingray.ui.postcall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.ui.common.ScreenEventListener;
import com.webascender.callerid.R;

/**
 * The post-call card for one call, in PostCallActivity. A tap outside the card or its dismiss
 * button closes the screen.
 */
public class PostCallFragment extends Fragment implements ScreenEventListener {

    public static PostCallFragment newInstance(CallLogItem callLogItem, CallLogDisplayType displayType, PostCallType postCallType) {
        Bundle args = new Bundle();
        args.putParcelable("post_call_call_log_item", callLogItem);
        args.putSerializable("post_call_display_type", displayType);
        args.putSerializable("post_call_type", postCallType);
        PostCallFragment fragment = new PostCallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((PostCallActivity) context).setNavigator(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_call_view, container, false);
        Bundle args = requireArguments();
        new PostCallView(view, getResources()).setCallDetails(args.getParcelable("post_call_call_log_item"),
                (CallLogDisplayType) args.getSerializable("post_call_display_type"),
                (PostCallType) args.getSerializable("post_call_type"), 1);
        view.findViewById(R.id.dismiss_btn).setOnClickListener(v -> requireActivity().finish());
        return view;
    }

    @Override
    public void onOutsideTouch() {
        requireActivity().finish();
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling already closes the screen.
    }
}
