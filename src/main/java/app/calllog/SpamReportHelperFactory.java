/*
 * Dagger factory for BlockEventMapper: create() hands back a single factory initialized on first
 * access, and each get() constructs a new BlockEventMapper with no arguments.
 */
package app.calllog;

import dagger.internal.Factory;

public final class SpamReportHelperFactory implements Factory<BlockEventMapper> {
  @Override
  public BlockEventMapper get() {
    return newInstance();
  }

  public static SpamReportHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlockEventMapper newInstance() {
    return new BlockEventMapper();
  }

  private static final class InstanceHolder {
    private static final SpamReportHelperFactory INSTANCE = new SpamReportHelperFactory();
  }
}
