// Stand-in for the Zendesk Support SDK's help centre screen: lists the requested sections and categories; there is no help server to load articles from.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;

import zendesk.configurations.Configuration;

public class HelpCenterActivity extends Activity {
    static final String EXTRA_SECTIONS = "zendesk.help.sections";
    static final String EXTRA_CATEGORIES = "zendesk.help.categories";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        long[] sections = getIntent().getLongArrayExtra(EXTRA_SECTIONS);
        long[] categories = getIntent().getLongArrayExtra(EXTRA_CATEGORIES);
        text.setText(Arrays.toString(categories) + " " + Arrays.toString(sections));
        setContentView(text);
    }

    public static class Builder {
        private long[] sections = new long[0];
        private long[] categories = new long[0];

        public Builder withArticlesForSectionIds(Long... ids) {
            sections = toArray(ids);
            return this;
        }

        public Builder withArticlesForCategoryIds(Long... ids) {
            categories = toArray(ids);
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra(EXTRA_SECTIONS, sections);
            intent.putExtra(EXTRA_CATEGORIES, categories);
            for (Configuration configuration : configurations) {
                configuration.putInto(intent);
            }
            context.startActivity(intent);
        }

        private static long[] toArray(Long[] ids) {
            long[] result = new long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                result[i] = ids[i];
            }
            return result;
        }
    }
}
