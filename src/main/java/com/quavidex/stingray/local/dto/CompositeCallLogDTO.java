package com.quavidex.stingray.local.dto;

import android.provider.Telephony;

import com.google.common.base.Strings;
import com.quavidex.stingray.util.JsonUtils;

import model.SmsItem;

/**
 * One text message of the device as an event to send: its row id, number, time and whether it
 * was received or sent. Message bodies are never read.
 */
public class CompositeCallLogDTO {
    private final SmsItem sms;

    public CompositeCallLogDTO(SmsItem sms) {
        this.sms = sms;
    }

    public int getId() {
        return sms.getId();
    }

    public String getPhone() {
        return sms.getNumber();
    }

    public long getTimestamp() {
        return sms.getTimestamp();
    }

    public int getSmsType() {
        return sms.getSmsType();
    }

    /** Only received and sent texts from a real number are events; drafts, queued texts and hidden senders are not. */
    public boolean shouldIngest() {
        int type = sms.getSmsType();
        return !Strings.isNullOrEmpty(sms.getNumber()) && !JsonUtils.isUnknownNumber(sms.getNumber())
                && (type == Telephony.Sms.MESSAGE_TYPE_INBOX || type == Telephony.Sms.MESSAGE_TYPE_SENT);
    }
}
