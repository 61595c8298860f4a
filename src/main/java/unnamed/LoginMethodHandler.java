package unnamed;

/**
 * One way of logging in; it reports to its login client.
 */
public abstract class LoginMethodHandler {
    /**
     * The login client.
     */
    public LoginClient b;

    public LoginMethodHandler(LoginClient loginClient) {
        this.b = loginClient;
    }
}
