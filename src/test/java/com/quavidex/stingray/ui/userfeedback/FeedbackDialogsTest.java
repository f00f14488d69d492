package com.quavidex.stingray.ui.userfeedback;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quavidex.client.model.VerificationStatus;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity;
import com.quavidex.stingray.ui.contactdetails.ContactDetailFragment;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * From a caller's details, "not spam" and "wrong name" send their feedback to the server
 * and the screen says it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private static final String NUMBER = "+14155550166";

    private ContactDetailFragment openDetails() {
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone(NUMBER)
                .setDurationInSeconds(12)
                .setUtcTimeMillis(System.currentTimeMillis() - 60_000)
                .setCallState(CallState.INCOMING)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.SPAM).build())
                .setIdentityData(IdentityData.empty().setName("Bob Smith").setIdentitySource(IdentitySource.API)
                        .setKind(EntityType.PERSON).build())
                .setId(3)
                .setVerificationStatus(VerificationStatus.PASSED)
                .build();
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class,
                ContactDetailActivity.createIntent(app, item)).setup().get();
        MainLooper.idleUntil(() -> true);
        return (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.detail_container);
    }

    private static AlertDialog dialog(ContactDetailFragment details, FeedbackDataType type) {
        details.onFeedbackTypeChosen(type);
        MainLooper.idleUntil(() -> true);
        return (AlertDialog) ((DialogFragment) details.getChildFragmentManager().findFragmentByTag(type.name())).getDialog();
    }

    private static JsonObject lastFeedback() {
        List<JsonObject> feedback = ApiServer.shared().feedback();
        return feedback.get(feedback.size() - 1);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void notSpamAndWrongNameReachTheServer() {
        ContactDetailFragment details = openDetails();
        int before = ApiServer.shared().feedback().size();

        dialog(details, FeedbackDataType.REPUTATION).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View window = details.requireActivity().getWindow().getDecorView();
        MainLooper.idleUntil(() -> shows(window, app.getString(R.string.user_feedback_sent_successful)));
        assertEquals(before + 1, ApiServer.shared().feedback().size());
        assertEquals(NUMBER, lastFeedback().get("phone").getAsString());

        AlertDialog wrongName = dialog(details, FeedbackDataType.IDENTITY);
        EditText name = wrongName.findViewById(R.id.wrong_name_edit);
        assertEquals("Bob Smith", name.getText().toString());
        name.setText("Robert Smithson");
        wrongName.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> ApiServer.shared().feedback().size() == before + 2);
        assertEquals("Robert Smithson", lastFeedback().get("reportedName").getAsString());
    }
}
