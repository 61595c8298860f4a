/*
 * Starts an intent for a result through the Activity the implementation exposes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher
{
    void startForResult(Intent intent, int requestCode);

    Activity getActivity();
}
