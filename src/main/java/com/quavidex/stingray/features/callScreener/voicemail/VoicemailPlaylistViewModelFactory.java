/*
 * Builds VoicemailPlaylistViewModel objects from a Context and an RxEventBus, resolving both from
 * their providers each time get is called.
 */
package com.quavidex.stingray.features.callScreener.voicemail;

import android.content.Context;

import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicemailPlaylistViewModelFactory implements Factory<VoicemailPlaylistViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Despite the audio-player name, this provider yields the RxEventBus passed as the second
   * constructor argument.
   */
  private final Provider<RxEventBus> audioPlayerProvider;

  public VoicemailPlaylistViewModelFactory(Provider<Context> contextProvider,
      Provider<RxEventBus> audioPlayerProvider) {
    this.contextProvider = contextProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static VoicemailPlaylistViewModelFactory create(Provider<Context> contextProvider,
      Provider<RxEventBus> audioPlayerProvider) {
    return new VoicemailPlaylistViewModelFactory(contextProvider, audioPlayerProvider);
  }

  public static VoicemailPlaylistViewModel createVoicemailPlaylistViewModel(Context context,
      RxEventBus rxEventBus) {
    return new VoicemailPlaylistViewModel(context, rxEventBus);
  }

  /**
   * Each call constructs a new view model from freshly resolved provider values.
   */
  @Override
  public VoicemailPlaylistViewModel get() {
    return createVoicemailPlaylistViewModel(contextProvider.get(), audioPlayerProvider.get());
  }
}
