package app.calllog.data;

import android.content.Context;

/**
 * Creates a new ContactLookup on every get(); nothing is cached between calls.
 */
public final class CallLogRepositoryFactory implements vd.b_2<ContactLookup> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<String> stringProvider;

  public CallLogRepositoryFactory(vf.a_2<Context> contextProvider,
      vf.a_2<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ContactLookup get() {
    // The string provider is passed on wrapped rather than read here; ContactLookup receives it as
    // its country ISO provider.
    return newRepository(contextProvider.get(), vd.a_2.a(stringProvider));
  }

  public static CallLogRepositoryFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<String> stringProvider) {
    return new CallLogRepositoryFactory(contextProvider, stringProvider);
  }

  public static ContactLookup newRepository(Context context,
      ud.a_2<String> countryIsoProvider) {
    return new ContactLookup(context, countryIsoProvider);
  }
}
