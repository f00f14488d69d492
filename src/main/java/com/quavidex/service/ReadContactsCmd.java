/*
 * Reads contact updates from the toolserver client, starting at a given time.
 * HiyaServiceInternal.readContacts casts the result to ReadContactsResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.mobile.toolserver.ReadContactsResponse;

import org.apache.thrift.TException;

class ReadContactsCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    /**
     * The since time from HiyaServiceInternal.readContacts, passed on as given.
     */
    final long timestamp;
    /**
     * Holds the limit argument of HiyaServiceInternal.readContacts. It is sent as the third value
     * of readContacts, after the since time.
     */
    final short flags;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchContacts();
    }

    public ReadContactsCmd(HiyaServiceInternal internalref, ApiContext context, long timestampref, short flagsref) {
        super(context, "read_contacts");
        internal = internalref;
        timestamp = timestampref;
        flags = flagsref;
    }

    public ReadContactsResponse fetchContacts() throws ExcessiveRequestsException, TException {
        return toolserverClient("read_contacts").readContacts(getAuthorizationContext(), timestamp, flags);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
