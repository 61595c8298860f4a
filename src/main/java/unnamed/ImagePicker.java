package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.camera.CameraOrActivity;

/**
 * Opens the ID-card camera for one kind of picture (1 ID card front, 2 back, 3 hand-held ID card)
 * and reads the path of the picture it hands back.
 */
public class ImagePicker {
    public final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * The kind of picture is also the request code.
     */
    public void pick(int type) {
        Intent intent = new Intent(activity, CameraOrActivity.class);
        intent.putExtra(CameraActivity.TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    public static String getPathFromResult(Intent data) {
        return data.getStringExtra(CameraActivity.IMAGE_PATH);
    }
}
