/*
 * Assigns a ViewModelFactory to the playlist fragment's viewModelFactory field. The fragment must
 * keep that field non-private for this write to compile.
 */
package com.quavidex.stingray.features.callScreener.voicemail;

import app.viewmodel.ViewModelFactory;

public final class VoicemailPlaylistFragmentMembersInjector {

  public static void injectViewModelFactory(VoicemailPlaylistFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
