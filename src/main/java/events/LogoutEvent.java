package events;

/**
 * Posted on the event bus when the account has been signed out, whether or not sign-out succeeded.
 */
public class LogoutEvent {
}
