/*
 * Holds a deferred request's cache key and user id until processQueue starts its download.
 */
package com.galvanor.share;

class FriendsGetProfilePics$ItemPair {
    String cacheKey;
    String userId;
    final FriendsGetProfilePics owner;
    
    public FriendsGetProfilePics$ItemPair(FriendsGetProfilePics owner, String key, String id) {
        this.owner = owner;
        cacheKey = key;
        userId = id;
    }
}
