package events;

/**
 * Sticky event on the event bus: the caller's call log entry was reported, so the details screen
 * hides its report prompt header and clears the event.
 */
public class CallLogEvent {
}
