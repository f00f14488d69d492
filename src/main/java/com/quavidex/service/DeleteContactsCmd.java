/*
 * Asks the toolserver client to delete the contacts whose IDs are in the given set.
 * HiyaServiceInternal.deleteContacts passes its set of unique IDs straight through.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;

import java.util.Set;

import org.apache.thrift.TException;

class DeleteContactsCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final Set contacts;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return deleteContacts();
    }

    public DeleteContactsCmd(HiyaServiceInternal internalref, ApiContext context, Set contactsref) {
        super(context, "delete_contacts");
        internal = internalref;
        contacts = contactsref;
    }

    /**
     * The outcome of the toolserver call is not kept. Null is returned so runRequest has an Object
     * to hand back, and HiyaServiceInternal.deleteContacts ignores what execute() returns.
     */
    public Void deleteContacts() throws ExcessiveRequestsException, TException {
        toolserverClient("delete_contacts").deleteContacts(getAuthorizationContext(), contacts);
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
