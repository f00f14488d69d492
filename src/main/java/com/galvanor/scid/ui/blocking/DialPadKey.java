/*
 * Lists the dial pad keys in grid order, three per row, and maps each key to its image resource
 * and its digit.
 */
package com.galvanor.scid.ui.blocking;

public enum DialPadKey {
    KEY_1,
    KEY_2,
    KEY_3,
    KEY_4,
    KEY_5,
    KEY_6,
    KEY_7,
    KEY_8,
    KEY_9,
    KEY_PASTE,
    KEY_0,
    KEY_BACK;

    /**
     * Holds one entry per constant, indexed by ordinal, so reordering or adding keys requires this
     * array to change to match.
     */
    private static int[] imageIds;

    public static int getImageResource(DialPadKey key) {
        return imageIds[key.ordinal()];
    }

    public static DialPadKey fromIndex(int index) {
        DialPadKey[] keys = values();
        // Indices out of range fall back to KEY_0.
        return index >= 0 && index < keys.length?keys[index]:KEY_0;
    }

    public static String getDigit(DialPadKey key) {
        // KEY_1 to KEY_9 take their digit from ordinal plus one; for example, KEY_4 has ordinal 3
        // and gives "4". KEY_0 comes after KEY_PASTE, so it is special-cased, and KEY_PASTE and
        // KEY_BACK give null.
        return key != KEY_PASTE && key != KEY_BACK?(key == KEY_0?"0":String.valueOf(key.ordinal() + 1)):null;
    }

    static {
        imageIds = new int[]{2130837791, 2130837792, 2130837793, 2130837794, 2130837795, 2130837796, 2130837797, 2130837798, 2130837799, 2130837802, 2130837790, 2130837800};
    }
}
