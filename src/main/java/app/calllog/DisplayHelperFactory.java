/*
 * Dagger factory for TextEventMapper: create() returns a single factory initialized on first
 * access, and each get() constructs a fresh TextEventMapper with no arguments.
 */
package app.calllog;

import dagger.internal.Factory;

public final class DisplayHelperFactory implements Factory<TextEventMapper> {
  @Override
  public TextEventMapper get() {
    return newInstance();
  }

  public static DisplayHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TextEventMapper newInstance() {
    return new TextEventMapper();
  }

  private static final class InstanceHolder {
    private static final DisplayHelperFactory INSTANCE = new DisplayHelperFactory();
  }
}
