/*
 * Shows a title-less dialog listing three report reasons and passes the index of the tapped row to
 * the hosting context. The option strings are built when the fragment object is constructed.
 * onAttach captures the host as the listener, onCreateView inflates the list, and
 * onActivityCreated fills it and registers the fragment as its click handler. A click dismisses
 * the dialog and then makes the callback.
 */
package com.galvanor.cid.ui.postcall;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.ui.UiManager;

public class ReportWrongNameDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private View rootView;
    private ListView reportListView;
    private ReportSpamListener listener;
    private String[] reportOptions;

    /**
     * Implemented by the host context; whichOption is the list position, in reportOptions order: 0
     * is wrong name, 1 is not a spam, 2 is other.
     */
    public interface ReportSpamListener {
        void onReportOptionSelected(int whichOption);
    }

    {
        // This instance initializer runs during construction, before onAttach, so the application
        // singleton's DataManager must already be reachable whenever the fragment is created.
        reportOptions = new String[]{getDataManager().getString(R.string.wrong_name_report_txt),
                getDataManager().getString(R.string.not_a_spam_report_txt),
                getDataManager().getString(R.string.other_report_txt)};
    }

    protected DataManager getDataManager() {
        return ScidApp.getInstance().getDataManager();
    }

    protected UiManager getUiManager() {
        return ScidApp.getInstance().getUiManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.report_wrong_name_dialog_fragment, null, false);
        reportListView = (ListView) rootView.findViewById(R.id.reportWrongNameActionList);
        // The no-title feature has to be requested before the dialog's content is set, and
        // onCreateView runs ahead of that step.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach time, with a message
            // naming the context, instead of failing later on a click.
            listener = (ReportSpamListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ReportSpamListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, reportOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter supplies a TextView from simple_list_item_1, so the cast holds
                // and only the typeface is changed.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTypeface(getUiManager().getPrimaryTypeface(getActivity()));
                return textView;
            }
        };
        reportListView.setAdapter(adapter);
        reportListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        listener.onReportOptionSelected(position);
    }
}
