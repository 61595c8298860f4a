package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Turns a YUV 4:2:0 semi-planar preview frame (NV21: V before U; other formats: U before V)
     * into an upright bitmap: turned by rotation degrees and mirrored when asked.
     */
    public static Bitmap fromPreviewFrame(byte[] data, int width, int height, int rotation, int format, boolean mirror) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        boolean vFirst = format == ImageFormat.NV21;
        for (int row = 0; row < height; row++) {
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = (data[row * width + col] & 0xff) - 16;
                if (y < 0) {
                    y = 0;
                }
                int uvIndex = uvRow + (col & ~1);
                int first = (data[uvIndex] & 0xff) - 128;
                int second = (data[uvIndex + 1] & 0xff) - 128;
                int v = vFirst ? first : second;
                int u = vFirst ? second : first;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                argb[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (rotation == 0 && !mirror) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }
}
