/*
 * Collects shape, fill, stroke, size and padding values through chained setters and turns them
 * into a GradientDrawable in build(). Only padding, stroke colour, stroke width and fill colour
 * have setters; the shape comes from the constructor, and the dash and size fields are public.
 */
package com.cz.library.widget.drawable;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import unnamed.ReflectUtil;
import unnamed.ShapeBuilder;

/**
 * 绘制GradientDrawable对象，目前仅支持绘制Shape Drawable
 */
public class DrawableBuilder {
    public GradientBuilder gradientBuilder;
    public @Shape int shape;
    public int strokeColor;
    public int dashGap;

    public int width;
    public int height;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;

    public int dashWidth;
    public int color;

    public int strokeWidth;
    public int paddingBottom;

    /**
     * @param shape 绘制形状
     */
    public DrawableBuilder(@Shape int shape){
        this.shape = shape;
    }

    /**
     * Returns a ShapeBuilder, not a DrawableBuilder.
     */
    public static ShapeBuilder create(){
        return new ShapeBuilder();
    }

    /**
     * Gives all four sides the same value.
     */
    public DrawableBuilder setPadding(int padding){
        paddingLeft = padding;
        paddingTop = padding;
        paddingRight = padding;
        paddingBottom = padding;

        return this;
    }

    public DrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public DrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public DrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public GradientDrawable build(){
        if(null != gradientBuilder){
            gradientBuilder.build();
            throw new NullPointerException();
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setShape(shape);
            // A dashWidth of 0, the default, draws a solid stroke.
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            drawable.setSize(width, height);
            // Sets the drawable's internal padding field by reflection, so the padding fields
            // reach the drawable.
            ReflectUtil.setFieldValue(drawable, "mPadding", new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom));
            return drawable;
        }
    }

    public @interface Shape{
    }
}
