/*
 * Dagger factory for BlockListMapper; get() and create() each return a new mapper, which needs no
 * dependencies.
 */
package app.calllog;

import dagger.internal.Factory;

public final class BlockListMapperFactory implements Factory<BlockListMapper> {
  @Override
  public BlockListMapper get() {
    return create();
  }

  public static BlockListMapper create() {
    return new BlockListMapper();
  }

  private static final class Holder {
    private static final BlockListMapperFactory INSTANCE = new BlockListMapperFactory();
  }

  /**
   * Returns one shared factory, created when Holder is first loaded.
   */
  public static BlockListMapperFactory getInstance() {
    return BlockListMapperFactory.Holder.INSTANCE;
  }
}
