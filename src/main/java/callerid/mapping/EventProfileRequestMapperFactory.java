package callerid.mapping;

import app.auth.CountryIsoResolver;
import com.quavidex.common.phone.java.PhoneNormalizer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() reads both providers afresh and builds a new EventProfileRequestMapper, so how much
 * is shared depends on what the providers return.
 */
public final class EventProfileRequestMapperFactory implements Factory<EventProfileRequestMapper> {
  private final Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider;

  private final Provider<CountryIsoResolver> settingsProvider;

  public EventProfileRequestMapperFactory(Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider,
      Provider<CountryIsoResolver> settingsProvider) {
    this.normalizerProvider = normalizerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public EventProfileRequestMapper get() {
    return newInstance(normalizerProvider.get(), settingsProvider.get());
  }

  public static EventProfileRequestMapperFactory create(Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider,
      Provider<CountryIsoResolver> settingsProvider) {
    return new EventProfileRequestMapperFactory(normalizerProvider, settingsProvider);
  }

  /**
   * Arguments are passed straight through in this order: normalizer first, then settings.
   */
  public static EventProfileRequestMapper newInstance(PhoneNormalizer.HashingDecisionInput normalizer,
      CountryIsoResolver settings) {
    return new EventProfileRequestMapper(normalizer, settings);
  }
}
