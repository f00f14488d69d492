/*
 * Holds three static int view identifiers as constants inlined into callers.
 */
package app.res;

public final class ViewIds {

    public static final int firstView = 2131361794;
    public static final int secondView = 2131361832;
    public static final int thirdView = 2131361844;

}
