/*
 * Turns the supplied Retrofit into an ApiService implementation by way of Retrofit.create.
 */
package app.di3;

import converter.ApiService;

import retrofit2.Retrofit;

public class ConverterServiceModule {

  ApiService provideConverterApi(Retrofit retrofit) {
    return retrofit.create(ApiService.class);
  }

}
