// Stand-in for the Zendesk Support SDK's support request screen: shows the request; there is no support server to send it to.
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RequestActivity extends Activity {

    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(RequestConfiguration.EXTRA_SUBJECT));
        setContentView(text);
    }
}
