/*
 * Dagger factory that supplies RealmPhoneSendEventMapper instances, each built from a String and a
 * HashingCountriesNormalizer obtained from providers. create wraps the two providers in a factory,
 * while newInstance builds a mapper from values already in hand.
 */
package app.calllog;

import com.quavidex.stingray.data.db.HashingCountriesNormalizer;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RawFactory implements Factory<RealmPhoneSendEventMapper> {
  private final Provider<String> stringProvider;

  private final Provider<HashingCountriesNormalizer> normalizerProvider;

  public RawFactory(Provider<String> stringProvider,
                    Provider<HashingCountriesNormalizer> normalizerProvider) {
    this.stringProvider = stringProvider;
    this.normalizerProvider = normalizerProvider;
  }

  @Override
  public RealmPhoneSendEventMapper get() {
    // Both providers are queried on every get(), and each call constructs a new mapper.
    return newInstance(stringProvider.get(), normalizerProvider.get());
  }

  public static RawFactory create(Provider<String> stringProvider,
                                  Provider<HashingCountriesNormalizer> normalizerProvider) {
    return new RawFactory(stringProvider, normalizerProvider);
  }

  /**
   * The string and normalizer are passed to the mapper's constructor in that order.
   */
  public static RealmPhoneSendEventMapper newInstance(String string, HashingCountriesNormalizer stringHashingCountriesNormalizer) {
    return new RealmPhoneSendEventMapper(string, stringHashingCountriesNormalizer);
  }
}
