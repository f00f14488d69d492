package event

/**
 * Sticky marker that a post-call notification is pending; removed when a call ends without one.
 */
class PostCallNotificationEvent
