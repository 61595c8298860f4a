package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.facebook.login.WebViewLoginMethodHandler;

/** Callback invoked when the login dialog completes. */
public class LoginCompletionCallback implements CancelableDialog.OnCompleteListener {
    public final LoginClient.Request request;
    public final WebViewLoginMethodHandler loginMethodHandler;

    public LoginCompletionCallback(
            WebViewLoginMethodHandler loginMethodHandler, LoginClient.Request request) {
        this.loginMethodHandler = loginMethodHandler;
        this.request = request;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // Hands the stored request, the dialog's result bundle and its error to the handler's b.
        loginMethodHandler.b(request, values, error);
    }
}
