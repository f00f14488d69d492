package com.galvanor.contact.graph;

/**
 * A contact of the contact graph as the older screens carry a caller's social side: the key and scid of
 * the caller it belongs to, its posts on the social networks, and the source listings (social profiles)
 * it is matched to, by source type.
 */
public class SlimMaterializedContact implements java.io.Serializable {
    public String key;
    public String scidId;
    public java.util.List<SocialStatus> statuses;
    public java.util.Map<String, java.util.List<SourceListingSummary>> source_listings;

    public java.util.List<SocialStatus> getStatuses() {
        return statuses;
    }
}
