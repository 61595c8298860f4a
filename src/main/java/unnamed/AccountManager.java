package unnamed;

/**
 * The user session under another name: the same single UserSession.
 */
public class AccountManager {

    public static UserSession getInstance() {
        return UserSession.getInstance();
    }
}
