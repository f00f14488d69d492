// Stand-in for the Zendesk Support SDK's support request configuration.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public class RequestConfiguration implements Configuration {
    static final String EXTRA_SUBJECT = "zendesk.request.subject";
    static final String EXTRA_TAGS = "zendesk.request.tags";
    static final String EXTRA_FORM = "zendesk.request.form";
    static final String EXTRA_FIELDS = "zendesk.request.fields";

    private final String subject;
    private final List<String> tags;
    private final long ticketFormId;
    private final List<CustomField> fields;

    RequestConfiguration(String subject, List<String> tags, long ticketFormId, List<CustomField> fields) {
        this.subject = subject;
        this.tags = tags;
        this.ticketFormId = ticketFormId;
        this.fields = fields;
    }

    @Override
    public void putInto(Intent intent) {
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        intent.putExtra(EXTRA_FORM, ticketFormId);
        ArrayList<String> values = new ArrayList<>();
        for (CustomField field : fields) {
            values.add(field.getId() + "=" + field.getValue());
        }
        intent.putStringArrayListExtra(EXTRA_FIELDS, values);
    }

    public static class Builder {
        private String subject = "";
        private List<String> tags = new ArrayList<>();
        private long ticketFormId;
        private List<CustomField> fields = new ArrayList<>();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(List<String> tags) {
            this.tags = new ArrayList<>(tags);
            return this;
        }

        public Builder withTicketForm(long ticketFormId, List<CustomField> fields) {
            this.ticketFormId = ticketFormId;
            this.fields = new ArrayList<>(fields);
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(subject, tags, ticketFormId, fields);
        }

        public Intent intent(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, RequestActivity.class);
            config().putInto(intent);
            for (Configuration configuration : configurations) {
                configuration.putInto(intent);
            }
            return intent;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = intent(context, configurations);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
