/*
 * Receives the cropped bitmap and writes it as a JPEG under the shared base path, with a file name
 * chosen by the activity's capture mode. On success it finishes the activity with result code 17
 * and the file path in the "image_path" extra.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.wildma.idcardcamera.camera.CameraOrActivity;

// Saves the cropped bitmap and returns its path to the caller
public class CropResultCallback implements BitmapCallback {
    public final CameraOrActivity activity;

    public CropResultCallback(CameraOrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(activity.getApplicationContext(), "file create fail", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        if (DirectoryUtils.ensureDirectory(StoragePaths.basePath)) {
            StringBuffer stringBuffer = new StringBuffer();
            String path = "";
            // Mode 1 picks idCardFrontCrop.jpg, mode 2 idCardBackCrop.jpg and mode 3
            // idCardHand.jpg. For mode 2 the path is basePath followed by
            // "WildmaIDCardCamera.idCardBackCrop.jpg", and any other mode leaves the path empty.
            if (CameraOrActivity.f(activity) == 1) {
                path = stringBuffer.append(StoragePaths.basePath).append("WildmaIDCardCamera").append(".").append("idCardFrontCrop.jpg").toString();
            } else if (CameraOrActivity.f(activity) == 2) {
                path = stringBuffer.append(StoragePaths.basePath).append("WildmaIDCardCamera").append(".").append("idCardBackCrop.jpg").toString();
            } else if (CameraOrActivity.f(activity) == 3) {
                path = stringBuffer.append(StoragePaths.basePath).append("WildmaIDCardCamera").append(".").append("idCardHand.jpg").toString();
            }
            boolean isSuccess = BitmapSaver.save(bitmap, path, Bitmap.CompressFormat.JPEG);
            // If the directory check or the save fails, the activity stays open with no result
            // set.
            if (isSuccess) {
                Intent intent = new Intent();
                intent.putExtra("image_path", path);
                activity.setResult(17, intent);
                activity.finish();
            }
        }
    }
}
