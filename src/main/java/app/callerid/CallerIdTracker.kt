/*
 * Holds one call's caller-ID timing checkpoints: network timings and Timestamps for the name and
 * image paths, plus the call's termination, image URL, profile tag and cache source. Each instance
 * gets a random UUID id, and every other field is mutable and is filled in over time by
 * CallerIdAggregator.
 */
package app.callerid

import com.quavidex.api.util.performance.LocalRefCacheSource
import java.util.UUID

data class CallerIdTracker(val id: String = UUID.randomUUID().toString(),
                           var networkNameFound: NetworkTimings? = null,
                           var localNameFound: Timestamp? = null,
                           var nameShown: Timestamp? = null,

                           var networkImageFound: NetworkTimings? = null,
                           var imageRefFound: Timestamp? = null,
                           var localImageFound: Timestamp? = null,
                           var imageShown: Timestamp? = null,
                           var termination: Timestamp? = null,
                           var imageUrl: String = "",
                           var profileTag: String = "",
                           var cacheType: LocalRefCacheSource = LocalRefCacheSource.EVENT_PROFILE) {

    /**
     * The id, imageRefFound and imageUrl fields are left out, so logged output does not show them.
     */
    override fun toString(): String {
        return "CallerIdTracker(networkNameFound=$networkNameFound, localNameFound=$localNameFound, nameShown=$nameShown" +
                ", networkImageFound=$networkImageFound, localImageFound=$localImageFound, imageShown=$imageShown, termination=$termination" +
                ", profileTag=$profileTag, cacheType=$cacheType)"
    }
}
