/*
 * Declares what a call-log screen offers the code driving it: a Context, showing and hiding a
 * loading state, and display of either flat call-log items or sectioned groups.
 */
package app.calllog2;

import android.content.Context;

import com.quavidex.stingray.model.CallLogItem;

import java.util.List;

import app.recyclerview.SectionAdapter;

public interface CallLogView {
    Context getContext();

    void hideLoading();

    void showCallLogs(List<CallLogItem> logs);

    void showGroups(List<SectionAdapter.Section> groups);

    void showLoading();
}
