/*
 * Assigns the lazy voicemail number to an IdentityDataMapper's voiceMailNumber field through the
 * static injectValue, which ConfiguredFactory calls right after construction.
 */
package app.calllog;

import dagger.Lazy;
import dagger.MembersInjector;

public final class ConfiguredInjector implements MembersInjector<IdentityDataMapper> {
  @Override
  public void injectMembers(IdentityDataMapper instance) {
  }

  public static void injectValue(IdentityDataMapper instance, Lazy<String> valueProvider) {
    instance.voiceMailNumber = valueProvider;
  }
}
