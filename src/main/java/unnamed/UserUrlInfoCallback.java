/*
 * Receives either the user URL info or an error message.
 */
package unnamed;

import com.tools.congcong.network.bean.GetUserUrlInfo;

public interface UserUrlInfoCallback {
    void onUserUrlInfo(GetUserUrlInfo info);

    void onUrlError(String message);
}
