package app.auth.token;

/**
 * Equality and hashCode both depend on the token field alone, which keeps the two consistent with
 * each other.
 */
public class AuthToken {
    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken other = (AuthToken) obj;
        return a4.e_2.b(token, other.token);
    }

    @Override
    public int hashCode() {
        return a4.e_2.c(token);
    }

    @Override
    public String toString(){
        return a4.e_2.d(this)
                .a("token", token)
                .toString();
    }
}
