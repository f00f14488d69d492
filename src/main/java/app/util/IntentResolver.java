/*
 * Maps an Android Intent to a NamedCode, which pairs a name with an integer code.
 */
package app.util;

import android.content.Intent;

public interface IntentResolver {
    public NamedCode resolve(Intent intent);
}
