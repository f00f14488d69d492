/*
 * Supplies the ProductionInfoProvider from CoreModule.provideProductionInfoProvider, which takes
 * no inputs; each get() calls the module again and throws NullPointerException on a null result.
 * AuthenticationInterceptorFactory takes this type as its second input.
 */
package app.di3;

import app.hiya.ProductionInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductionInfoProviderFactory implements Factory<ProductionInfoProvider> {
  private final CoreModule module;

  public ProductionInfoProviderFactory(CoreModule module) {
    this.module = module;
  }

  public static ProductionInfoProviderFactory create(CoreModule module) {
    return new ProductionInfoProviderFactory(module);
  }

  public static ProductionInfoProvider provideProductionInfoProvider(CoreModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProductionInfoProvider());
  }

  @Override
  public ProductionInfoProvider get() {
    return provideProductionInfoProvider(module);
  }
}
