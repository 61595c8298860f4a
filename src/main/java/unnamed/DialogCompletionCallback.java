/*
 * Web dialog completion listener that calls the held FacebookDialogFragment's onCompleteWebDialog
 * by name through SdkMembers.call, passing the results bundle and error unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

public class DialogCompletionCallback implements WebDialog.OnCompleteListener {
      public final FacebookDialogFragment fragment;

      public DialogCompletionCallback(FacebookDialogFragment fragment){
        this.fragment = fragment;
      }

        @Override
        public void onComplete(Bundle results, FacebookException error) {
            SdkMembers.call(this.fragment, "onCompleteWebDialog", results, error);
        }
}
