package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;

/** Callback invoked when the login dialog completes. */
public class LoginCompletionCallback implements WebDialog.OnCompleteListener {
    public final LoginClient.Request request;
    public final WebViewLoginMethodHandler loginMethodHandler;

    public LoginCompletionCallback(
            WebViewLoginMethodHandler loginMethodHandler, LoginClient.Request request) {
        this.loginMethodHandler = loginMethodHandler;
        this.request = request;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // Hands the stored request, the dialog's result bundle and its error to the handler.
        loginMethodHandler.onWebDialogComplete(request, values, error);
    }
}
