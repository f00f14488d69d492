/*
 * Empty generic marker interface whose type parameter is bounded to Android IInterface.
 */
package location.client;

import android.os.IInterface;

public interface ServiceInterface<T extends IInterface> {}
