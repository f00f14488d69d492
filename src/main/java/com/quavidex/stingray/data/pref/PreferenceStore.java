/*
 * Key-based contract to write and read string, boolean and long values; the boxed return types
 * allow null results.
 */
package com.quavidex.stingray.data.pref;

public interface PreferenceStore {

    void putString(String keyName, String value);

    void putBoolean(String keyName, boolean value);

    void putLong2(String keyName, Long value);

    Boolean getBoolean(String keyName);

    Long getLong(String keyName);

    String getString(String keyName);
}
