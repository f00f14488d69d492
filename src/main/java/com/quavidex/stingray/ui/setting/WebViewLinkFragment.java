package com.quavidex.stingray.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.webascender.callerid.R;

/**
 * Shows a web page (terms, privacy, a pushed link) inside the app, under a toolbar with its title
 * and a back arrow. Opened through SinglePanelFragmentActivity with the arguments newInstance builds.
 */
public class WebViewLinkFragment extends Fragment {

    @BindView(R.id.settings_web_view) WebView settingsWebView;
    @BindView(R.id.toolBar) Toolbar toolBar;
    @BindView(R.id.shadow) View shadow;

    private Unbinder unbinder;

    /** The arguments of the fragment: the page, whether the toolbar shows, and its title. */
    public static Bundle newInstance(String url, boolean showToolbar, @Nullable String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("show_toolbar", showToolbar);
        args.putString("title", title);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view_link, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean showToolbar = args.getBoolean("show_toolbar", true);
        toolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        shadow.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        toolBar.setTitle(args.getString("title"));
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolBar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        settingsWebView.setWebViewClient(new WebViewClient());
        String url = args.getString("url");
        if (url != null) {
            settingsWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
