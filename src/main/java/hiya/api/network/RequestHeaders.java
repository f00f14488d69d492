/*
 * Builds the map of product, identity, phone, carrier, locale and time-zone headers for outgoing
 * requests, as a HeaderProvider. Each call to headers() reads the injected providers again and
 * returns a new HashMap, so values follow changes between requests. Most entries are optional: a
 * header is added only when its source yields a non-empty value, while the product version and the
 * time-zone offset are always put. Two UserInfoProvider instances are injected, the second serving
 * only as a fallback source for the phone number.
 */
package hiya.api.network;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.TimeZone;

import app.auth.CountryIsoResolver;
import app.hiya.HeaderProvider;
import app.hiya.IdProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.UserInfoProvider;
import device.LocaleUtils;

public class RequestHeaders implements HeaderProvider {
    /**
     * Used only for the current and SIM carrier lookups.
     */
    private final Context context;
    private final CountryIsoResolver locationInfo;
    private final ProductionInfoProvider productInfo;
    private final IdProvider deviceIds;
    private final UserInfoProvider userInfo;
    /**
     * Consulted only when userInfo yields no phone number.
     */
    private final UserInfoProvider phoneInfo;

    public RequestHeaders(Context context, UserInfoProvider userInfo, ProductionInfoProvider productInfo, IdProvider deviceIds, CountryIsoResolver locationInfo, UserInfoProvider phoneInfo) {
        this.context = context;
        this.userInfo = userInfo;
        this.productInfo = productInfo;
        this.deviceIds = deviceIds;
        this.locationInfo = locationInfo;
        this.phoneInfo = phoneInfo;
    }

    @Override // app.hiya.HeaderProvider
    public HashMap<String, String> headers() {
        // Throws IllegalArgumentException for a null product name, which keeps the isEmpty call
        // below from failing.
        Preconditions.checkArgument(this.productInfo.getProductName() != null);
        HashMap<String, String> headers = new HashMap<>();
        // An empty name omits the header, whereas the version below is put unconditionally, even
        // when null, since HashMap accepts null values.
        if (!this.productInfo.getProductName().isEmpty()) {
            headers.put("X-Hiya-Product-Name", this.productInfo.getProductName());
        }
        headers.put("X-Hiya-Product-Version", this.productInfo.getProductVersion());
        String productVersionCode = this.productInfo.getProductVersionCode();
        if (!Strings.isNullOrEmpty(productVersionCode)) {
            headers.put("X-Hiya-Product-Version-Code", productVersionCode);
        }
        String subproductName = this.productInfo.getSubproductName();
        if (!Strings.isNullOrEmpty(subproductName)) {
            headers.put("X-Hiya-Subproduct-Name", subproductName);
        }
        String externalVersion = this.productInfo.getExternalVersion();
        if (!Strings.isNullOrEmpty(externalVersion)) {
            headers.put("X-Hiya-External-Version", externalVersion);
        }
        if (!Strings.isNullOrEmpty(this.deviceIds.getAccountUserId())) {
            headers.put("X-Hiya-Account-User-ID", this.deviceIds.getAccountUserId());
        }
        String instllationId = this.deviceIds.getInstallationUserId();
        if (!Strings.isNullOrEmpty(instllationId)) {
            headers.put("X-Hiya-Installation-User-ID", instllationId);
        }
        String deviceId = this.deviceIds.getDeviceUserId();
        if (!Strings.isNullOrEmpty(deviceId)) {
            headers.put("X-Hiya-Device-User-ID", deviceId);
        }
        String phones = this.userInfo.getPhoneNumber();
        // If both sources give null or empty, no phone header is sent.
        if (Strings.isNullOrEmpty(phones)) {
            phones = this.phoneInfo.getPhoneNumber();
        }
        if (!Strings.isNullOrEmpty(phones)) {
            headers.put("X-Hiya-User-Phone-Number", phones);
        }
        String obfuscatedPhones = this.userInfo.getObfuscatedPhones();
        if (!Strings.isNullOrEmpty(obfuscatedPhones)) {
            headers.put("X-Hiya-Obfuscated-User-Phones", obfuscatedPhones);
        }
        Optional<String> currentCarrierId2 = LocaleUtils.getCurrentCarrierId(this.context);
        // An absent Optional leaves the header out; the SIM carrier below follows the same rule.
        if (currentCarrierId2.isPresent()) {
            headers.put("X-Hiya-Current-Carrier-ID", currentCarrierId2.get());
        }
        Optional<String> simCarrierId = LocaleUtils.getSimCarrierId(this.context);
        if (simCarrierId.isPresent()) {
            headers.put("X-Hiya-Sim-Carrier-ID", simCarrierId.get());
        }
        String advertising = this.deviceIds.getAdvertisingId();
        if (!Strings.isNullOrEmpty(advertising)) {
            headers.put("X-Hiya-Advertising-ID", advertising);
        }
        String languageTag = this.userInfo.getUserLanguageTag();
        if (!Strings.isNullOrEmpty(languageTag)) {
            // Unlike the interceptor's language-only value, this is the user's full language tag.
            headers.put("Accept-Language", languageTag);
        }
        // Codes rejected by CharMatcher.ascii().matchesAllOf go through LocaleUtils.normalize. Accepted codes are sent
        // unchanged.
        String locationInfo = this.locationInfo.getCountryCode();
        if (!Strings.isNullOrEmpty(locationInfo)) {
            if (!CharMatcher.ascii().matchesAllOf(locationInfo)) {
                locationInfo = LocaleUtils.normalize(locationInfo);
            }
            headers.put("X-Hiya-Country-Code", locationInfo);
        }
        String samsungSalesCode = this.productInfo.getSamsungSalesCode();
        if (!Strings.isNullOrEmpty(samsungSalesCode)) {
            headers.put("X-Hiya-Samsung-Sales-Code", samsungSalesCode);
        }
        // getOffset includes daylight saving at the current instant and is in milliseconds;
        // UTC+5:30 gives 19800000 ms, sent as "19800", and UTC-8 gives "-28800".
        headers.put("X-Hiya-User-TZ-Offset-Seconds", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        String aarVersion = this.productInfo.getProductAarVersion();
        if (!Strings.isNullOrEmpty(aarVersion)) {
            headers.put("X-Hiya-Product-AAR-Version", aarVersion);
        }
        return headers;
    }
}
