/*
 * Blends two packed ARGB ints for animations by interpolating each 8-bit channel separately.
 */
package unnamed;

import com.nineoldandroids.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
    // 按 ARGB 各分量线性插值
    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        int startValue = (Integer) start;
        int a1 = startValue >> 24 & 255;
        int r1 = startValue >> 16 & 255;
        int g1 = startValue >> 8 & 255;
        int b1 = startValue & 255;

        int endValue = (Integer) end;
        int a2 = endValue >> 24 & 255;
        int r2 = endValue >> 16 & 255;
        int g2 = endValue >> 8 & 255;
        int b2 = endValue & 255;

        // Since + binds tighter than << and | binds loosest, each channel is (start + delta)
        // shifted back in place; at fraction 0.5, red going from 0 to 255 gives 0 + (int)127.5 =
        // 127.
        return a1 + (int)((float)(a2 - a1) * fraction) << 24 | r1 + (int)((float)(r2 - r1) * fraction) << 16 | g1 + (int)((float)(g2 - g1) * fraction) << 8 | b1 + (int)((float)(b2 - b1) * fraction);
    }
}
