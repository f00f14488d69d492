/*
 * Builds an EventProfileRequestMapper from a phone-normalizer hashing input and a
 * CountryIsoResolver, both fetched from Providers when get() runs rather than when the factory is
 * made. create() and the constructor only store the two providers. newInstance skips them for
 * callers that already hold both values.
 */
package callerid.mapping;

import app.auth.CountryIsoResolver;
import com.quavidex.common.phone.java.PhoneNormalizer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventProfileRequestMapperFactory implements Factory<EventProfileRequestMapper> {
  private final Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider;

  private final Provider<CountryIsoResolver> countryIsoResolverProvider;

  public EventProfileRequestMapperFactory(Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider,
      Provider<CountryIsoResolver> countryIsoResolverProvider) {
    this.normalizerProvider = normalizerProvider;
    this.countryIsoResolverProvider = countryIsoResolverProvider;
  }

  @Override
  public EventProfileRequestMapper get() {
    // Both providers are queried on every call, so two get() calls produce two mappers built from
    // whatever the providers return each time.
    return newInstance(normalizerProvider.get(), countryIsoResolverProvider.get());
  }

  public static EventProfileRequestMapperFactory create(Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider,
      Provider<CountryIsoResolver> countryIsoResolverProvider) {
    return new EventProfileRequestMapperFactory(normalizerProvider, countryIsoResolverProvider);
  }

  /**
   * Arguments are passed straight through in this order: normalizer first, then the resolver.
   */
  public static EventProfileRequestMapper newInstance(PhoneNormalizer.HashingDecisionInput normalizer,
      CountryIsoResolver countryIsoResolver) {
    return new EventProfileRequestMapper(normalizer, countryIsoResolver);
  }
}
