/*
 * OkHttp interceptor that copies each outgoing request and stamps it with tracing, locale, device
 * and OS headers before passing it on. Locale values come from the system locale and device values
 * from Build fields. The HeaderProvider's map is applied last with header(), so any of its entries
 * replaces a header of the same name set earlier, such as Accept-Language or X-Hiya-Country-Code.
 */
package hiya.api.network;

import android.os.Build;

import com.google.common.base.Strings;
import com.google.common.base.CharMatcher;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.hiya.HeaderProvider;
import device.LocaleUtil;
import device.LocaleUtils;
import app.hiya.ClientInfoProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private final ClientInfoProvider clientInfo;
    private final HeaderProvider headerProvider;

    public HeaderInterceptor(HeaderProvider headerProvider, ClientInfoProvider clientInfo) {
        this.headerProvider = headerProvider;
        this.clientInfo = clientInfo;
    }

    private String deviceName() {
        // With a manufacturer "maker" and model "m1" this gives "maker/m1"; a null manufacturer
        // leaves the model alone.
        return Build.MANUFACTURER != null ? Build.MANUFACTURER + "/" + Build.MODEL : Build.MODEL;
    }

    private String osVersion() {
        // No separator follows "Android": SDK 33 with incremental "abc" gives "Android33/abc".
        return "Android" + Build.VERSION.SDK_INT + "/" + Build.VERSION.INCREMENTAL;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.header("X-Hiya-Request-Id", UUID.randomUUID().toString());
        Locale locale = LocaleUtil.getSystemLocale();
        String language = locale.getLanguage();
        // A language rejected by CharMatcher.ascii().matchesAllOf is normalized. The same rule is applied to the country
        // below.
        if (!CharMatcher.ascii().matchesAllOf(language)) {
            language = LocaleUtils.normalize(locale.getLanguage());
        }
        request.header("Accept-Language", language);
        String country = locale.getCountry();
        if (!CharMatcher.ascii().matchesAllOf(country)) {
            country = LocaleUtils.normalize(locale.getCountry());
        }
        request.header("X-Hiya-Country-Code", country);
        if (!Strings.isNullOrEmpty(deviceName())) {
            request.header("X-Hiya-Device-Info", LocaleUtils.normalize(deviceName()));
        }
        request.header("X-Hiya-Os-Info", osVersion());
        // Reuses the language code alone, not the full locale.
        request.header("X-Hiya-Device-Locale", language);
        // addHeader appends, so a request that already carries x-seq_id or X-Hiya-Date ends up
        // with two values, while header() above replaces.
        request.addHeader("x-seq_id", UUID.randomUUID().toString());
        request.addHeader("X-Hiya-Date", String.valueOf(System.currentTimeMillis()));
        // refresh() runs on every request, before the provider's headers are read.
        this.clientInfo.refresh();
        // A null map from the provider means no extra headers are added.
        if (this.headerProvider.headers() != null) {
            for (Map.Entry<String, String> entry : this.headerProvider.headers().entrySet()) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(request.build());
    }
}
