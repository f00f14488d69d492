package com.galvanor.scid.data;

/** A contact row of the contacts list: its caller id and the name shown. */
public class SearchableContact {
    public enum ContactSearchFilterType { QUERY, EXACT }

    public String id;
    public String value;
    public String contactKey;

    public SearchableContact(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public static class Factory {
        /** Keeps of a network's stored friends only those its last fetch holds. */
        public static void validateContacts(String accountTag, java.util.List<SearchableContact> contacts) {
            com.galvanor.scid.ScidApp.getInstance().getDataManager().getSocialAccountStore().removeStale(accountTag, contacts);
        }
    }
}
