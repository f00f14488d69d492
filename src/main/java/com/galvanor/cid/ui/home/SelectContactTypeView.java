/*
 * The filter row: a spinner whose choices come from recent_item_filter_array, plus a text view
 * that shows the chosen filter as a title. initView binds both views and installs an adapter whose
 * closed-state item view is hidden, so only the dropdown and mFilterText are visible.
 * setFilterSelection forwards each spinner event to the caller's listener and changes the title
 * only when the position and the recentsEmpty flag match.
 */
package com.galvanor.cid.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidRelativeLayout;

import java.util.Arrays;
import java.util.List;

public class SelectContactTypeView extends CidRelativeLayout {

    @BindView(R.id.caller_type_spinner)
    Spinner mSpinner;
    @BindView(R.id.filter_text)
    TextView mFilterText;

    /**
     * Set only through setRecentsEmpty; read when a selection event decides whether to change the
     * title.
     */
    public boolean recentsEmpty;

    public SelectContactTypeView(Context context) {
        super(context);
    }

    public SelectContactTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        ButterKnife.a(this);
        mFilterText.setTypeface(typefaces().titleTypeface(getContext()));
        List<String> spinnerArray = Arrays.asList(this.getResources().getStringArray(R.array.recent_item_filter_array));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, spinnerArray) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Hiding the closed-state view leaves mFilterText as the only visible display of
                // the current choice.
                v.setVisibility(GONE);
                return v;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    public void setFilterSelection(final AdapterView.OnItemSelectedListener listener, int position) {
        // The position is applied before the wrapping listener is installed, and the caller's
        // listener is then replaced with the wrapper.
        mSpinner.setSelection(position);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position, id);
                // The caller is notified first. The title changes when position 0 is chosen with
                // empty recents, or any other position with recents present; for example, position
                // 2 with recentsEmpty true leaves the title unchanged.
                if (position == 0 && recentsEmpty ||
                        (position != 0 && !recentsEmpty)) {
                    mFilterText.setText(parent.getItemAtPosition(position).toString().toUpperCase());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    protected void onViewAttached() {
        //NO OP
    }

    @Override
    protected void onViewDetached() {
        //NO OP
    }

    /**
     * Applies the same title typeface and all-caps styling as the filter row holder, so titles
     * look the same whichever path set them.
     */
    public void setFilterTitle(String title){
        mFilterText.setText(title);
        mFilterText.setTypeface(typefaces().titleTypeface(getContext()));
        mFilterText.setAllCaps(true);
    }


    public void setRecentsEmpty(boolean recentsEmpty){
        this.recentsEmpty = recentsEmpty;
    }
}
