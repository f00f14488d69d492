package com.quavidex.stingray.manager

/**
 * The text-event sync's manager. SendTextEventsJobService holds it; it calls none of its members,
 * so it has none.
 */
class SmsSyncManager
