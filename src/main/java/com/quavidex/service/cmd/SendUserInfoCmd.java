/*
 * Sends the user's phone number, name, country, locale and app-enabled flag to the mobile auth
 * service in a single sendUserInfo call. The values are captured in the constructor. sendUserData
 * turns them into SendUserInfoArgs, adding optional parts only when they are present, and
 * runRequest simply calls it. Unlike the report commands, nothing is queued or stored when the
 * call fails, and exceptions propagate out of both methods.
 */
package com.quavidex.service.cmd;

import android.text.TextUtils;

import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.data.PersonName;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.api.mobileauth.PartnerMetadata;
import com.galvanor.api.mobileauth.SendUserInfoArgs;
import com.galvanor.api.mobileauth.ZTEMetadata;
import com.galvanor.api.mobileauth.v2.MobileAuthService;
import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;
import com.galvanor.api.mobileprofile.v1.MobileProfileFragment;
import com.galvanor.api.mobileprofile.v1.NameFragment;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.api.mobileprofile.v1.SetFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.json.JSONException;

public class SendUserInfoCmd extends ThriftCmd {
    /**
     * Fixed at construction, so every run sends these same values. Only phone normalization reads
     * a country code from preferences at send time.
     */
    private String countryCode;
    private String languageTag;
    private PersonName name;
    private ParsedPhoneNumber phone;
    private boolean appEnabled;

    public SendUserInfoCmd(ApiContext context, String countryCode, String languageTag, PersonName name,
                           ParsedPhoneNumber phone, boolean appEnabled) {
        super(context, "send_user_info");
        this.countryCode = countryCode;
        this.languageTag = languageTag;
        this.name = name;
        this.phone = phone;
        this.appEnabled = appEnabled;
    }

    public Void sendUserData() throws ExcessiveRequestsException, TException, JSONException {
        HiyaLog.debug("SendUserInfoCmd", "send_user_info");
        MobileAuthService.Client client;
        // The client is obtained before the arguments are built, using the same tag as the
        // command.
        client = this.mobileAuthV2Client("send_user_info");

        SendUserInfoArgs sendUserInfoArgs = new SendUserInfoArgs();
        //set phone number
        if (phone != null) {
            // Only the national number is used, normalized with the country code from
            // apiPreferences rather than the countryCode passed to the constructor.
            String normalizePhoneE164 = ApiLibraryUtils.normalizePhoneNumber(phone.nationalNumber,
                    apiPreferences.getUserCountryCode());
            HiyaLog.debug("SendUserInfoCmd", "Sending phone: " + normalizePhoneE164);
            sendUserInfoArgs.setE164PhoneNumber(normalizePhoneE164);
        } else {
            HiyaLog.debug("SendUserInfoCmd", "Sending phone: <no phone provided>");
        }
        //set name if provided
        List<MobileProfileEvent> list = new ArrayList<>(1);
        if (name != null) {
            HiyaLog.debug("SendUserInfoCmd", "Sending name: " + name.toJson().toString());
            // Wrapped in NameFragment, then MobileProfileFragment, SetFragmentEvent and
            // MobileProfileEvent. A null from toNameInfo is treated the same as no name.
            NameInfo nameInfo = DataUtils.toNameInfo(name);
            if (nameInfo != null) {
                List<NameInfo> nameList = new ArrayList<>(1);
                nameList.add(nameInfo);
                NameFragment fragment = new NameFragment();
                fragment.setNameInfos(nameList);
                MobileProfileFragment mobileFragment = new MobileProfileFragment();
                mobileFragment.setNameFragment(fragment);
                SetFragmentEvent setFragmentEvent = new SetFragmentEvent();
                setFragmentEvent.setFragment(mobileFragment);
                MobileProfileEvent profileEvent = new MobileProfileEvent();
                profileEvent.setSetFragmentEvent(setFragmentEvent);
                list.add(profileEvent);
            } else {
                HiyaLog.debug("SendUserInfoCmd", "Sending name: <no name provided>");
            }
        } else {
            HiyaLog.debug("SendUserInfoCmd", "Sending name: <no name provided>");
        }
        sendUserInfoArgs.setProfileEvents(list);

        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves the
        // country code unset; the same applies to the locale below.
        if (!TextUtils.isEmpty(countryCode)) {
            HiyaLog.debug("SendUserInfoCmd", "Sending country_code: " + countryCode);
            sendUserInfoArgs.setCountryCode(countryCode);
        }

        if (!TextUtils.isEmpty(languageTag)) {
            HiyaLog.debug("SendUserInfoCmd", "Sending language_tag: " + languageTag);
            sendUserInfoArgs.setLocale(languageTag);
        }

        //set application enabled
        HiyaLog.debug("SendUserInfoCmd", "Sending app_enabled: " + appEnabled);
        // The enabled flag is always sent inside partner metadata, whether it is true or false.
        ZTEMetadata ztemd = new ZTEMetadata();
        ztemd.serviceEnabled = appEnabled;
        PartnerMetadata md = new PartnerMetadata();
        md.setZteMetadata(ztemd);
        sendUserInfoArgs.setPartnerMetadata(md);
        // Any TException from this call leaves sendUserData without returning, and nothing is
        // saved for a retry.
        client.sendUserInfo(sendUserInfoArgs, getMobileContext());
        return null;
    }

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException, JSONException {
        // Delegates to sendUserData, so the result is always null.
        return this.sendUserData();
    }

    @Override
    public String getTag() {
        return "SendUserInfoCmd";
    }
}
