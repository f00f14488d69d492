/*
 * Holds one static int constant, defaultTheme, with no methods or state.
 */
package app.res;

public final class ThemeIds {

    public static final int defaultTheme = 2131755019;

}
