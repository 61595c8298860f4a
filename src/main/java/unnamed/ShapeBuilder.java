package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.cz.library.widget.drawable.DrawableBuilder;

/**
 * DrawableBuilder of a rectangle, as DrawableBuilder.create() hands it out.
 */
public class ShapeBuilder extends DrawableBuilder {
    public ShapeBuilder() {
        super(GradientDrawable.RECTANGLE);
    }
}
