package com.galvanor.scid.data;

/** What a caller row shows of a caller: name or number, place, photo, and whether it is blocked. */
public class SlimCidEntity {
    public long scidId;
    public String name;
    public String location;
    public String photoUrl;
    public String initials;
    public String phoneNumber;
    public long contactId;
    public boolean isIdentifiedByName;
    public boolean isBlocked;
    public boolean isSpam;
    public String formattedPhoneNumber;
    public java.util.List<SlimPhoneData> phonesData = new java.util.ArrayList<>();

    public boolean isSpam(String phoneNumber) {
        return isSpam;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public static String initialsOf(String name) {
        if (name == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (part.length() > 0 && Character.isLetter(part.charAt(0)) && sb.length() < 2) sb.append(Character.toUpperCase(part.charAt(0)));
        }
        return sb.toString();
    }

    /** Where the caller works, as the header shows it. */
    public String work;
    /** The caller's key in the contact graph, and the social profile matched to it. */
    public String key;
    public com.galvanor.contact.graph.SlimMaterializedContact socialMatch;

    /** Whether both show the same caller ID: name, place, number and photo. */
    public boolean isCallerIdDataEqual(SlimCidEntity other) {
        return other != null && java.util.Objects.equals(name, other.name) && java.util.Objects.equals(location, other.location)
                && java.util.Objects.equals(phoneNumber, other.phoneNumber) && java.util.Objects.equals(photoUrl, other.photoUrl);
    }
}
