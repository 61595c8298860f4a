package unnamed;

/**
 * The user session under another name: the same single UserSession.
 */
public class SessionManager {

    public static UserSession getInstance() {
        return UserSession.getInstance();
    }
}
