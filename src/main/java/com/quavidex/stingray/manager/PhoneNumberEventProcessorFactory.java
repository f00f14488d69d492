/*
 * Builds PhoneNumberEventProcessor objects for Dagger from six providers. The constructor or
 * create stores them, get resolves each one and calls newInstance, and newInstance invokes the
 * PhoneNumberEventProcessor constructor with the same argument order. Every get produces a new
 * processor, and the providers are read only there. The PermissionHelper and UserSettingsManager
 * supplied here are what the processor checks to decide whether a contact stays on a profile
 * event.
 */
package com.quavidex.stingray.manager;

import app.account.data.SpamReportApi;
import app.calllog.BlockEventMapper;
import app.calllog.CallEventMapper;
import app.calllog.TextEventMapper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

public final class PhoneNumberEventProcessorFactory implements dagger.internal.Factory<PhoneNumberEventProcessor> {
  /**
   * Supplies the SpamReportApi that the processor posts batches to.
   */
  private final javax.inject.Provider<SpamReportApi> eventStoreProvider;

  private final javax.inject.Provider<CallEventMapper> callEventMapperProvider;

  private final javax.inject.Provider<TextEventMapper> textMessageMapperProvider;

  private final javax.inject.Provider<BlockEventMapper> blockEventMapperProvider;

  /**
   * Supplies the PermissionHelper that the processor uses for the contacts permission check.
   */
  private final javax.inject.Provider<PermissionHelper> onboardingFlowProvider;

  /**
   * Supplies the UserSettingsManager whose setting also controls whether the contact field is
   * kept.
   */
  private final javax.inject.Provider<UserSettingsManager> userSettingsProvider;

  public PhoneNumberEventProcessorFactory(javax.inject.Provider<SpamReportApi> eventStoreProvider,
      javax.inject.Provider<CallEventMapper> callEventMapperProvider,
      javax.inject.Provider<TextEventMapper> textMessageMapperProvider,
      javax.inject.Provider<BlockEventMapper> blockEventMapperProvider,
      javax.inject.Provider<PermissionHelper> onboardingFlowProvider,
      javax.inject.Provider<UserSettingsManager> userSettingsProvider) {
    this.eventStoreProvider = eventStoreProvider;
    this.callEventMapperProvider = callEventMapperProvider;
    this.textMessageMapperProvider = textMessageMapperProvider;
    this.blockEventMapperProvider = blockEventMapperProvider;
    this.onboardingFlowProvider = onboardingFlowProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public PhoneNumberEventProcessor get() {
    // Arguments run left to right in constructor order: store, then the call, text and block
    // mappers, then the permission helper, then the settings. The three mapper types differ, so
    // swapping two of them fails to compile.
    return newInstance(eventStoreProvider.get(), callEventMapperProvider.get(), textMessageMapperProvider.get(), blockEventMapperProvider.get(), onboardingFlowProvider.get(), userSettingsProvider.get());
  }

  public static PhoneNumberEventProcessorFactory create(
      javax.inject.Provider<SpamReportApi> eventStoreProvider,
      javax.inject.Provider<CallEventMapper> callEventMapperProvider,
      javax.inject.Provider<TextEventMapper> textMessageMapperProvider,
      javax.inject.Provider<BlockEventMapper> blockEventMapperProvider,
      javax.inject.Provider<PermissionHelper> onboardingFlowProvider,
      javax.inject.Provider<UserSettingsManager> userSettingsProvider) {
    return new PhoneNumberEventProcessorFactory(eventStoreProvider, callEventMapperProvider, textMessageMapperProvider, blockEventMapperProvider, onboardingFlowProvider, userSettingsProvider);
  }

  /**
   * This is the construction path that get uses, and it can also be called directly when all six
   * objects are already held.
   */
  public static PhoneNumberEventProcessor newInstance(SpamReportApi eventStore,
      CallEventMapper callEventMapper, TextEventMapper textMessageMapper,
      BlockEventMapper blockEventMapper, PermissionHelper onboardingFlow,
      UserSettingsManager userSettings) {
    return new PhoneNumberEventProcessor(eventStore, callEventMapper, textMessageMapper, blockEventMapper, onboardingFlow, userSettings);
  }
}
