package unnamed;

/**
 * One way of logging in; it reports to its login client.
 */
public abstract class LoginMethodHandler {
    /**
     * The login client.
     */
    public LoginClient loginClient;

    public LoginMethodHandler(LoginClient loginClient) {
        this.loginClient = loginClient;
    }
}
