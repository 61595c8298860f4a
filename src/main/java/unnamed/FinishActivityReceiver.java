/*
 * Broadcast receiver fixed to one CustomTabActivity at construction. It never reads the intent's
 * action or extras, so which broadcasts reach it depends only on how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.CustomTabActivity;

/**
 * Finishes the activity when the broadcast is received.
 */
public class FinishActivityReceiver extends BroadcastReceiver {

        public final CustomTabActivity activity;

        public FinishActivityReceiver(CustomTabActivity activity){
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }

}
