/*
 * Mutable holder for an enabled flag, width, height, margin and a zxing BitMatrix. It has setters
 * for each of them and a getter only for the matrix; the other fields are read directly, since
 * they are public.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

public final class RenderState
{
    public boolean enabled;
    public int width;
    public int height;
    public int margin;
    public BitMatrix matrix;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setMargin(int margin)
    {
        this.margin = margin;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
