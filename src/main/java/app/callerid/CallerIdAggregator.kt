/*
 * Collects timing checkpoints for caller-ID lookups, with one CallerIdTracker per raw phone
 * number, in a single process-wide map. markCall must run first to create the tracker. The mark*
 * methods then find it by phone number, or by image URL when the number is not present, and set
 * Timestamps on it. recordNetworkEvent and recordLocalEvent take no phone number and fill network
 * timings on the latest added tracker. Order matters: the image and name markers only record once
 * an earlier Timestamp they copy a time from is set.
 */
package app.callerid

import com.quavidex.api.util.performance.EventState
import com.quavidex.api.util.performance.LocalRefCacheSource
import app.logging.Logger2

object CallerIdAggregator {
    /**
     * Insertion order is kept, so getFirstTracker returns the most recently added call. Entries are
     * never removed here.
     */
    private var repo: LinkedHashMap<String, CallerIdTracker> = LinkedHashMap()
    private var performanceManager: ApiRepository? = null


    // Looks up by phone number first, then falls back to the tracker with the matching image URL.
    private fun findTracker(rawPhone: String, uri: String): CallerIdTracker? {
        return if (repo.containsKey(rawPhone) && repo[rawPhone] != null) {
            repo[rawPhone]!!
        } else {
            // When several trackers share the URL, find returns the earliest inserted one.
            val tracker = repo.values.find { it.imageUrl == uri }
            if (tracker != null) {
                tracker
            } else {
                Logger2.debugTag("LogAggregator", "Must call markCall first. Phone number: $rawPhone")
                null
            }

        }
    }

    private fun getFirstTracker() = repo.entries.lastOrNull()?.value

    fun markCall(rawPhone: String, performanceManager: ApiRepository, imageUrl: String = "") {
        this.performanceManager = performanceManager
        val tracker: CallerIdTracker
        // Marking a number again reuses its tracker, so its termination Timestamp is not
        // restarted.
        if (!repo.containsKey(rawPhone)) {
            tracker = CallerIdTracker()
            tracker.termination = Timestamp("IncomingRingTerminated")
            repo[rawPhone] = tracker
        } else {
            tracker = findTracker(rawPhone, "")!!
        }
        // An empty imageUrl keeps any URL stored earlier rather than clearing it.
        if (imageUrl.isNotEmpty()) {
            tracker.imageUrl = imageUrl
        }
    }

    fun recordNetworkEvent(state: EventState, timestamp: Timestamp, uri: String) {
        // Ignores uri and attaches to the most recently added tracker. Does nothing when no call is marked.
        getFirstTracker()?.let {
            // Reusing the existing NetworkTimings lets the DNS, TCP, TLS and HTTP phases build up
            // on one object. The write-back below only matters when a new one was created here.
            val timings = it.networkImageFound ?: NetworkTimings()
            when (state) {
                EventState.DNS_LOOKUP -> timings.setDnsLookup(timestamp)
                EventState.TCP_CONN -> timings.setTcpConn(timestamp)
                EventState.TLS_CONN -> timings.setTlsConn(timestamp)
                EventState.HTTP_RESP -> timings.setHttpResp(timestamp)
                else -> {
                }
            }
            it.networkImageFound = timings
        }
    }

    fun markImageRefFound(rawPhone: String, uri: String) {
        val tracker = findTracker(rawPhone, uri)
        tracker?.apply {
            imageRefFound = Timestamp("ImageRefFound")
        }
    }

    fun markTerminated(rawPhone: String) {
        findTracker(rawPhone, "")?.apply {
            // Each call overwrites endTime with the current time, so the last markTerminated call
            // wins.
            termination?.endTime = System.currentTimeMillis()
        }
    }

    fun markImageFound(rawPhone: String, uri: String, cacheType: LocalRefCacheSource) {
        val tracker = findTracker(rawPhone, uri)
        tracker?.apply {
            // Without imageRefFound's end time nothing is recorded, cacheType included. For
            // example, an endTime of 1000 seeds localImageFound with 1000.
            if (tracker.imageRefFound?.endTime != null) {
                localImageFound = Timestamp("ImageFound", tracker.imageRefFound?.endTime!!)
                this.cacheType = cacheType
            }
        }
    }

    fun markNameFound(rawPhone: String, cacheType: LocalRefCacheSource) {
        val tracker = findTracker(rawPhone, "")
        tracker?.apply {
            // This needs termination's start time. cacheType is shared with markImageFound, so
            // whichever of the two records last sets it.
            if (tracker.termination?.startTime != null) {
                localNameFound = Timestamp("NameFound", tracker.termination?.startTime!!)
                this.cacheType = cacheType
            }
        }
    }

    fun recordLocalEvent(state: EventState, timestamp: Timestamp) {
        // Stored in networkNameFound and, like recordNetworkEvent, always on the most recently added tracker.
        // Other event states leave the timings unchanged.
        getFirstTracker()?.let {
            val timings = it.networkNameFound ?: NetworkTimings()
            when (state) {
                EventState.DNS_LOOKUP -> timings.setDnsLookup(timestamp)
                EventState.TCP_CONN -> timings.setTcpConn(timestamp)
                EventState.TLS_CONN -> timings.setTlsConn(timestamp)
                EventState.HTTP_RESP -> timings.setHttpResp(timestamp)
                else -> { }
            }
            it.networkNameFound = timings
        }
    }

    fun markProfileShown(rawPhone: String, profileTag: String) {
        val tracker = findTracker(rawPhone, "")
        tracker?.apply {
            // Like markNameFound, this is skipped until termination has a start time, which
            // nameShown then reuses.
            if (tracker.termination?.startTime != null) {
                nameShown = Timestamp("NameShown", tracker.termination?.startTime!!)
                this.profileTag = profileTag
            }
        }
    }
}
