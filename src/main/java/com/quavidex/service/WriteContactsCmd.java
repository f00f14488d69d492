/*
 * Writes a list of contacts to the contact graph through the toolserver client.
 * HiyaServiceInternal.writeContacts passes its List of Contact objects straight through.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;

import java.util.List;

import org.apache.thrift.TException;

class WriteContactsCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final List contacts;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return writeContacts();
    }

    public WriteContactsCmd(HiyaServiceInternal internalref, ApiContext context, List contactsref) {
        super(context, "write_contacts");
        internal = internalref;
        contacts = contactsref;
    }

    /**
     * Null is returned because the call's outcome is not kept. Remote failures still pass up as
     * TException or ExcessiveRequestsException.
     */
    public Void writeContacts() throws ExcessiveRequestsException, TException {
        toolserverClient("write_contacts").writeContacts(getAuthorizationContext(), contacts);
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
