/*
 * When the bound service connects, wraps its IBinder with RemoteIpcManager.create, using the SDK
 * application context, and stores the result through ContactManager.setRemoteSggStore; a
 * disconnect does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.FacebookSdk;

public final class BinderServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName className, IBinder service) {
        ContactManager.setRemoteSggStore(RemoteIpcManager.create(FacebookSdk.getApplicationContext(), service));
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName className) {
    }
}
