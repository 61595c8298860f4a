/*
 * A value key that pairs an access token string with an application id. Equal pairs hash alike, so
 * it works as a HashMap key, as in AppEventStore. It is Serializable, so such maps can be written
 * to a file.
 */
package unnamed;

import java.io.Serializable;

/**
 * The access token string and application id that a batch of app events is sent under.
 */
public class AccessTokenAppIdPair implements Serializable {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and because of the XOR, swapping the two strings gives the
        // same hash.
        return (accessTokenString == null ? 0 : accessTokenString.hashCode()) ^ (applicationId == null ? 0 : applicationId.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair p = (AccessTokenAppIdPair) o;
        return java.util.Objects.equals(p.accessTokenString, accessTokenString) && java.util.Objects.equals(p.applicationId, applicationId);
    }
}
