/*
 * Declares a single accessor returning an object's name as a String.
 */
package app.select;

public interface Named {
    String name();
}
