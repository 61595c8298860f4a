/*
 * ShapeDrawable whose paint fills either a rounded rectangle or an oval and carries a shadow
 * layer. Each setter stores its field and rebuilds only what depends on it: the shape for type and
 * corner radius, the shadow for radius and offset.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * Card background: a filled shape that casts a shadow of shadowRadius, moved down by offsetY.
 * The shadow needs a software layer. Shape type 0 is a rectangle with cornerRadius corners, 1 an
 * oval.
 */
public class ShadowShapeDrawable extends ShapeDrawable {
    /**
     * Black with alpha 0x40, about a quarter opaque.
     */
    public static final int SHADOW_COLOR = 0x40000000;
    public int shapeType;
    public float cornerRadius;
    public float shadowRadius;
    public float offsetY;

    public ShadowShapeDrawable() {
        setColor(Color.WHITE);
        updateShape();
    }

    public void setColor(int color) {
        getPaint().setColor(color);
        invalidateSelf();
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        updateShape();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateShape();
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        updateShadow();
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        updateShadow();
    }

    private void updateShape() {
        if (1 == shapeType) {
            setShape(new OvalShape());
        } else {
            // RoundRectShape takes an x and a y radius for each of the four corners, hence eight
            // equal values. The null inset and inner radii give a solid shape.
            float[] radii = new float[8];
            Arrays.fill(radii, cornerRadius);
            setShape(new RoundRectShape(radii, null, null));
        }
    }

    private void updateShadow() {
        // A zero radius clears the shadow layer.
        getPaint().setShadowLayer(shadowRadius, 0, offsetY, SHADOW_COLOR);
        invalidateSelf();
    }

    @Override
    public ShadowShapeDrawable clone() {
        ShadowShapeDrawable drawable = new ShadowShapeDrawable();
        drawable.setColor(getPaint().getColor());
        drawable.shapeType = shapeType;
        drawable.setCornerRadius(cornerRadius);
        // shadowRadius and shapeType are assigned directly, because the following setOffsetY and
        // setCornerRadius calls run updateShadow and updateShape. Those calls apply both values to
        // the copy, and the bounds are copied too.
        drawable.shadowRadius = shadowRadius;
        drawable.setOffsetY(offsetY);
        drawable.setBounds(getBounds());
        return drawable;
    }
}
