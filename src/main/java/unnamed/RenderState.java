package unnamed;

/**
 * Plain holder for rendering options. Fields are public, and the setters only assign without
 * checking values.
 */
public final class RenderState
{
    public boolean enabled;
    public int width;
    public int height;
    public int margin;
    public PixelMatrix matrix;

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

    public PixelMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(PixelMatrix matrix) {
        this.matrix = matrix;
    }
}
