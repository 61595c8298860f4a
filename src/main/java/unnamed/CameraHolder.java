/*
 * Holds the last opened camera in one static field; each open method clears it first, so a failed
 * Camera.open leaves it null and returns null rather than throwing.
 */
package unnamed;

import android.hardware.Camera;

public class CameraHolder {
    public static Camera camera=null;
    public static Camera openCamera(int cameraId){
        camera=null;
        try {
            camera=Camera.open(cameraId);
        }catch (Exception e) { }
        return camera;
    }

    public static Camera openDefaultCamera(){
        camera=null;
        try {
            camera=Camera.open();
        }catch (Exception e) { }
        return camera;
    }
    public static Camera getCamera() {
        return camera;
    }
}
