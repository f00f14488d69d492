/*
 * Sends license-add requests carrying Play signed data and signature, and turns the server's JSON
 * reply into a LicenseResult list or an error for the caller's SearchListener. addLicense stores
 * the listener in a shared field, builds the URL from the registered parameter names and posts
 * with request code 402. The overridden hooks processResults and onError later read that same
 * field, so a reply reaches a listener only after addLicense has set one. The constructor can also
 * tune cache limits from stored preferences.
 */
package com.galvanor.service;

import com.galvanor.provider.CacheManager;
import com.galvanor.provider.RetryActionsManager;
import com.galvanor.service.data.LicenseResult;
import com.galvanor.util.PreferenceUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LicenseUtil extends ServiceBase {
  private static final String TAG = "LicenseUtil";

  /**
   * Set by addLicense and read by both callbacks; it stays null until the first addLicense call,
   * which the callbacks guard against, and each later call replaces it.
   */
  private SearchListener listener;

  /**
   * Allocate utility class.
   * 
   * @param config
   *          service configuration
   */
  public LicenseUtil(SearchConfig config) {
    super(config);

    // Names handed to the base class for URL building; addLicense puts the license_id value into
    // the built map itself.
    List<String> paramNames = new ArrayList<String>();
    paramNames.add("client_id");
    paramNames.add("device_id");
    paramNames.add("license_id");
    paramNames.add("nonce");
    paramNames.add("version");
    setParamNames(paramNames);
    
    // tuning
    PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(config().context);
    int secondsPeriod = preferenceUtil.getInt("max_seconds_lic_status", 0);
    int entries = preferenceUtil.getInt("max_entries_lic_status", 0);
    // Limits for code 401 are applied unless both preferences are unset or zero; if only one is
    // set, the other is passed on as 0.
    if (secondsPeriod == 0 && entries == 0) return;
    CacheManager cm = CacheManager.getInstance(config().context);
    cm.setLimits(401, secondsPeriod, entries);    
  }

  /**
   * Post a license addition request.
   * 
   * @param listener
   * @param licenseId
   *          ID of the license to add
   * @param androidSignedData
   *          Google Play signed data
   * @param androidSignature
   *          Google Play signature
   */
  public final void addLicense(SearchListener listener, String licenseId,
      String androidSignedData, String androidSignature) {

    if (listener == null) {
      throw new IllegalArgumentException(
          "SearchListener<LicenseResult> required.");
    }

    if (androidSignedData == null) {
      throw new IllegalArgumentException("androidSignedData required.");
    }

    if (androidSignature == null) {
      throw new IllegalArgumentException("androidSignature required.");
    }

    this.listener = listener;
    WPLog.a(TAG, "addLicense()");

    HashMap<String,String> params = buildParams(new HashMap<String,String>(8));
    if (licenseId == null)
      throw new IllegalArgumentException(
          "License ID required to add license.");
    else
      params.put("license_id", licenseId);

    String licenseAddUrl = buildUrl("license/add", params);
    WPLog.a(TAG, "addLicense(" + licenseAddUrl + ")");

    // The Play data and signature travel in the request body rather than in the URL.
    final List<NameValuePair> nvPairs = new ArrayList<NameValuePair>(2);
    nvPairs.add(new BasicNameValuePair("android_market_signature",
        androidSignature));
    nvPairs.add(new BasicNameValuePair("android_market_data",
        androidSignedData));
    sendRequest(licenseAddUrl, 402, nvPairs,
        RetryActionsManager.RetryActionPriority.HIGH);
  }

  @Override
  protected final void onError(int requestCode, int errorCode, Exception e) {
    if (listener != null) listener.searchFailed(errorCode, e);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final boolean processResults(String json,
      int requestCode, boolean isJsonP) {
    WPLog.a(TAG, "processResults(" + requestCode + ")");
    boolean rv = false;

    // Any parse or missing-key failure, including one thrown inside deliverSubscription, lands in
    // the catch and is reported with error code 3.
    try {
      JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
      JSONObject result = jsonObject.getJSONObject("result");
      String type = result.getString("type");
      // Only a result of type success makes the method return true; codes 401 and 402 both deliver
      // the subscription, while 403 reports success with a null list.
      if (type.equals("success")) {
        rv = true;
        switch (requestCode) {
        case 401:
          deliverSubscription(jsonObject);
          break;
        case 402:
          deliverSubscription(jsonObject);
          // subscription added, clear the cached entries
          CacheManager.getInstance(config().context).clear(PeopleSearch.getCacheKey());
          break;
        case 403:
          if (listener != null) listener.searchSucceeded(null);
          break;
        default:
          WPLog.a(TAG, "unknown request type passed: " + requestCode);
        }
      } else {
        // For example, a result of type error with code X calls onError with error code 2 and the
        // message "Server result: X", and the method returns false.
        String code = result.getString("code");
        onError(requestCode, 2, new Exception(
            "Server result: " + code));
      }
    } catch (Exception e) {
      WPLog.a(TAG, "Processing results failed: " + e.toString());
      e.printStackTrace();
      onError(requestCode, 3, e);
    }

    return rv;
  }

  /**
   * Wraps the reply's subscription object in a one-element list; a missing subscription key throws
   * JSONException back to the caller's catch.
   */
  private void deliverSubscription(JSONObject json) throws JSONException {
    ArrayList<LicenseResult> rcd;
    JSONObject subscription = json.getJSONObject("subscription");
    rcd = new ArrayList<LicenseResult>();
    LicenseResult licenseResult = new LicenseResult();
    licenseResult.populate(subscription);
    rcd.add(licenseResult);
    if (listener != null) listener.searchSucceeded(rcd);    
  }
  
}
