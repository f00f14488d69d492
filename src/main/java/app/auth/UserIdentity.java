/*
 * Exposes a user name and an email address as strings.
 */
package app.auth;

public interface UserIdentity {
    String getUserName();

    String getUserEmail();
}
