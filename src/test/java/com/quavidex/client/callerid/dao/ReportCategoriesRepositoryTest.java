package com.quavidex.client.callerid.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ApiUrls;
import app.config.AuthConfig;
import app.translation.ReportCategory;
import phones.SessionStore;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ApiServer;

/**
 * Report categories come from the phones API on the local server and are kept for
 * seven days per language.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCategoriesRepositoryTest {
    private ApiServer server;
    private ReportCategoriesRepository repository;

    @Before
    public void setUp() {
        server = ApiServer.shared();
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("marlin_spref", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // The phones API as NetworkModule.createPhonesRetrofit builds it from its AuthConfig.
        SessionStore phonesApi = new Retrofit.Builder()
                .baseUrl(ApiUrls.getBaseUrl(new AuthConfig(server.url(), "v1")))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(SessionStore.class);
        repository = new ReportCategoriesRepository(phonesApi, new Gson(), prefs);
    }

    @Test
    public void categoriesAreFetchedInTheLanguageAndThenServedFromTheCache() {
        List<ReportCategory> english = repository.fetch$callerid("en").blockingGet();
        assertEquals(5, english.size());
        assertEquals("Telemarketer", english.get(1).getName());
        assertEquals("spam", english.get(1).getSpamType());

        // The next request to the server fails; English is still answered, from the cache.
        server.failNext(1);
        assertEquals(english.size(), repository.fetch$callerid("en").blockingGet().size());
        assertEquals("Scam", repository.fetchCategory(5, "en").blockingGet().getName());

        // Another language asks the server: the failure reaches the caller and is not cached.
        try {
            repository.fetch$callerid("de-DE").blockingGet();
            fail("the failed request should fail the fetch");
        } catch (RuntimeException expected) {
        }
        List<ReportCategory> german = repository.fetch$callerid("de-DE").blockingGet();
        assertEquals("Telefonwerbung", german.get(1).getName());
    }
}
