/*
 * Creates a ProfileRequestMapper around one phone-normalizer hashing input, read from the stored
 * Provider each time get() is called. create() and the constructor only keep the provider.
 */
package callerid.mapping;

import com.quavidex.common.phone.java.PhoneNormalizer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileRequestMapperFactory implements Factory<ProfileRequestMapper> {
  private final Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider;

  public ProfileRequestMapperFactory(Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider) {
    this.normalizerProvider = normalizerProvider;
  }

  @Override
  public ProfileRequestMapper get() {
    // Builds a new mapper per call; nothing is kept between calls.
    return newInstance(normalizerProvider.get());
  }

  public static ProfileRequestMapperFactory create(
      Provider<PhoneNormalizer.HashingDecisionInput> normalizerProvider) {
    return new ProfileRequestMapperFactory(normalizerProvider);
  }

  public static ProfileRequestMapper newInstance(PhoneNormalizer.HashingDecisionInput normalizer) {
    return new ProfileRequestMapper(normalizer);
  }
}
