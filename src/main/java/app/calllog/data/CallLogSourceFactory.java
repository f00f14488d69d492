package app.calllog.data;

import android.content.Context;

/**
 * Creates a new CallLogReader on every get(); nothing is cached between calls.
 */
public final class CallLogSourceFactory implements vd.b_2<CallLogReader> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<String> stringProvider;

  public CallLogSourceFactory(vf.a_2<Context> contextProvider, vf.a_2<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CallLogReader get() {
    // The string provider is passed on wrapped rather than read here; CallLogReader receives it as
    // its country ISO provider.
    return newSource(contextProvider.get(), vd.a_2.a(stringProvider));
  }

  public static CallLogSourceFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<String> stringProvider) {
    return new CallLogSourceFactory(contextProvider, stringProvider);
  }

  public static CallLogReader newSource(Context context, ud.a_2<String> countryIsoProvider) {
    return new CallLogReader(context, countryIsoProvider);
  }
}
