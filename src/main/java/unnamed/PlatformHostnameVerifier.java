/*
 * Checks TLS host names by handing each check to HttpsURLConnection's default verifier, which is
 * fetched on every call, so a later change to that default takes effect here as well.
 */
package unnamed;

import com.tools.congcong.application.MyApplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class PlatformHostnameVerifier implements HostnameVerifier {

    public final MyApplication application;

    public PlatformHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        // Delegate to the platform's standard host name check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
