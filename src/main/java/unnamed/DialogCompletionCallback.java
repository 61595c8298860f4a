package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;

public class DialogCompletionCallback implements CancelableDialog.OnCompleteListener {
      public final FacebookDialogFragment fragment;

      public DialogCompletionCallback(FacebookDialogFragment fragment){
        this.fragment = fragment;
      }

        @Override
        public void onCompleted(Bundle results, FacebookException error) {
            // Passes results and error through unchanged; this callback does not choose between
            // success and failure.
            FacebookDialogFragment.a(this.fragment, results, error);
        }
}
