/*
 * Plain mutable holder of crop overlay settings; a new instance starts enabled with an empty
 * bounds rectangle, and every numeric field starts at zero.
 */
package unnamed;

import android.graphics.RectF;

public class CropOverlayState {
    public boolean enabled;
    public float scale;
    public float alpha;
    public float strokeWidth;
    public float cornerRadius;
    public int maxCount;
    public int viewWidth;
    public int viewHeight;
    public RectF bounds;

    public CropOverlayState() {
        enabled = true;
        bounds = new RectF();
    }
}
