/*
 * Holds a username, password and token as plain strings, each stored exactly as passed to its
 * setter, null included.
 */
package unnamed;

public class Credentials {

    private String username;

    private String password;

    private String token;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
