/*
 * Single-method interface that maps a String key to an InputStream opened by the implementer.
 */
package stream;

import java.io.InputStream;

public interface StreamOpener {

  InputStream open(String key);
}
