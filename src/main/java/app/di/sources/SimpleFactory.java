/*
 * Supplies StoredRequestReader objects. create() returns one shared factory, held in a holder
 * class that the JVM initialises on first use, while get() and createInstance() build a new reader
 * on every call.
 */
package app.di.sources;

import dagger.internal.Factory;

public final class SimpleFactory implements Factory<StoredRequestReader> {
  @Override
  public StoredRequestReader get() {
    return createInstance();
  }

  public static SimpleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoredRequestReader createInstance() {
    return new StoredRequestReader();
  }

  private static final class InstanceHolder {
    private static final SimpleFactory INSTANCE = new SimpleFactory();
  }
}
