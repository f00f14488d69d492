package com.quavidex.stingray.util;

import static org.junit.Assert.assertEquals;

import android.provider.CallLog;

import org.junit.Test;

/** How rows of the phone's call log map to the direction and termination the notifications show. */
public class CallerIdUtilTest {

    @Test
    public void onlyOutgoingCallsAreOutgoing() {
        assertEquals(CallerIdUtil.CallDirection.OUTGOING, CallerIdUtil.toCallDirection(CallLog.Calls.OUTGOING_TYPE));
        assertEquals(CallerIdUtil.CallDirection.INCOMING, CallerIdUtil.toCallDirection(CallLog.Calls.INCOMING_TYPE));
        assertEquals(CallerIdUtil.CallDirection.INCOMING, CallerIdUtil.toCallDirection(CallLog.Calls.MISSED_TYPE));
        assertEquals(CallerIdUtil.CallDirection.INCOMING, CallerIdUtil.toCallDirection(CallLog.Calls.BLOCKED_TYPE));
    }

    @Test
    public void rejectedAndMissedCallsKeepTheirTermination() {
        assertEquals(CallerIdUtil.CallTermination.REJECTED, CallerIdUtil.toCallTermination(CallLog.Calls.REJECTED_TYPE));
        assertEquals(CallerIdUtil.CallTermination.MISSED, CallerIdUtil.toCallTermination(CallLog.Calls.MISSED_TYPE));
        assertEquals(CallerIdUtil.CallTermination.UNRECOGNIZED, CallerIdUtil.toCallTermination(CallLog.Calls.INCOMING_TYPE));
        assertEquals(CallerIdUtil.CallTermination.UNRECOGNIZED, CallerIdUtil.toCallTermination(CallLog.Calls.OUTGOING_TYPE));
    }
}
