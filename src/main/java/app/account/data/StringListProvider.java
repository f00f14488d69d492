/*
 * Supplies a list of strings through a single getter.
 */
package app.account.data;

import java.util.List;

public interface StringListProvider {
    List<String> getItems();
}
