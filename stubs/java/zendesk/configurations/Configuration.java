// Stand-in for the Zendesk SDK's screen configuration type.
package zendesk.configurations;

import android.content.Intent;

public interface Configuration {
    /** Puts this configuration into the intent that opens its screen. */
    void putInto(Intent intent);
}
