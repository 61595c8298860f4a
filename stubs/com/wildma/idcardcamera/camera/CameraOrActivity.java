// Plain stand-in for the ID-card camera library (com.wildma.idcardcamera), which Maven Central does
// not serve: the camera screen that keeps its picture under its own name. It works as
// CameraActivity, but on confirmation the taken picture goes to CropResultCallback, which saves it
// under StoragePaths.basePath with a name for the kind of picture (TAKE_TYPE 1, 2 or 3) and hands
// back that path (result code 17, extra "image_path").
package com.wildma.idcardcamera.camera;

import unnamed.CropResultCallback;

public class CameraOrActivity extends CameraActivity {

    /** The kind of picture being taken. */
    public static int f(CameraOrActivity activity) {
        return activity.type;
    }

    @Override
    protected void confirm() {
        new CropResultCallback(this).onBitmapReady(cropBitmap);
    }
}
