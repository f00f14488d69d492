/*
 * Value holder for a token string, compared and hashed by that string.
 */
package app.auth.token;

public class AuthToken {
    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        // Null-safe: two tokens holding null are equal and share a hash code.
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken other = (AuthToken) obj;
        return com.google.common.base.Objects.equal(token, other.token);
    }

    @Override
    public int hashCode() {
        return com.google.common.base.Objects.hashCode(token);
    }

    @Override
    public String toString(){
        // The string form includes the raw token value.
        return com.google.common.base.MoreObjects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
