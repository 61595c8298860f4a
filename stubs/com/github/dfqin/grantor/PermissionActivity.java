// Stand-in for the grantor library (com.github.dfqin.grantor), which Maven Central does not serve:
// the invisible screen that asks for the permissions, offers the settings after a refusal when a
// tip is wanted, and reports the outcome to the listener.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionActivity extends Activity {
    static final String EXTRA_PERMISSION = "permission";
    static final String EXTRA_KEY = "key";
    static final String EXTRA_SHOW_TIP = "showTip";
    static final String EXTRA_TIP = "tip";

    private static final int PERMISSION_REQUEST_CODE = 64;
    private static final int SETTINGS_REQUEST_CODE = 65;

    private String[] permission;
    private String key;
    private boolean showTip;
    private PermissionsUtil.TipInfo tipInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permission = intent.getStringArrayExtra(EXTRA_PERMISSION);
        key = intent.getStringExtra(EXTRA_KEY);
        showTip = intent.getBooleanExtra(EXTRA_SHOW_TIP, true);
        tipInfo = (PermissionsUtil.TipInfo) intent.getSerializableExtra(EXTRA_TIP);
        if (tipInfo == null) {
            tipInfo = new PermissionsUtil.TipInfo("Permission", "The app needs this permission to go on.", "Cancel", "Settings");
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            finishWith(true);
        } else if (showTip) {
            showSettingsTip();
        } else {
            finishWith(false);
        }
    }

    private void showSettingsTip() {
        new AlertDialog.Builder(this)
                .setTitle(tipInfo.title)
                .setMessage(tipInfo.content)
                .setCancelable(false)
                .setNegativeButton(tipInfo.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(false);
                    }
                })
                .setPositiveButton(tipInfo.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .show();
    }

    /**
     * Back from the settings: the permissions are checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST_CODE) {
            finishWith(PermissionsUtil.hasPermission(this, permission));
        }
    }

    private void finishWith(boolean granted) {
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        if (listener != null) {
            if (granted) {
                listener.permissionGranted(permission);
            } else {
                listener.permissionDenied(permission);
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
