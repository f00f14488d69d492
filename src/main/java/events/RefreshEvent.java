package events;

/**
 * Posted on the event bus when the contact details shown must be loaded again (after a block,
 * unblock or save to contacts).
 */
public class RefreshEvent {
}
