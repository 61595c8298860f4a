/*
 * Draws a circular gauge: a background ring with a gap one segment wide, centred at the bottom; a
 * coloured fill arc whose sweep follows the current value; tick marks; a value label per segment;
 * and, in the centre, the current value with a level description. The constructor reads XML
 * attributes through the public setters, and most of them store state on a paint or field and then
 * invalidate. onSizeChanged builds one arc path per item for the labels, and onDraw reads those
 * paths together with currentAngle and currentLevelValue. A value becomes an angle through a
 * binary search in the ascending levelValues, then linear interpolation inside the segment it
 * finds. setLevelValueTo animates toward a value with a ValueAnimator, and the public static
 * helpers expose the view's state for its listener.
 */
package com.cz.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.v4.util.Pair;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cz.library.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialAnimatorUpdateListener;

/**
 * 椭圆形仪表盘
 */
public class OvalDialView extends View {

    /**
     * Paints the background ring that spans every segment but the gap.
     */
    public final Paint strokePaint;
    /**
     * Paints the progress arc; it is a stroke too, and onSizeChanged may give it a sweep-gradient
     * shader.
     */
    public final Paint fillPaint;
    /**
     * One entry per item: an arc on ovalRect and that arc's length, used to centre the value
     * labels.
     */
    public final List<Pair<Path, Float>> dialArcs;//仪表盘数值

    /**
     * One description per segment; drawLevelText picks an entry with
     * findLevelIndex(currentLevelValue) - 1.
     */
    public CharSequence[] levelTexts;
    public int[] levelValues;
    public int minLevelValue;
    public int maxLevelValue;
    /**
     * Fill sweep in degrees from the ring's start; with levelValues.length equal to dialItemCount
     * it ranges from 0 to 360 minus one segment.
     */
    public float currentAngle;
    public int currentLevelValue;

    public int[] fillColors;

    public int dialItemCount;
    /**
     * Length of each tick line, measured toward the centre.
     */
    public float divideSize;
    /**
     * Gap between the ring's inner edge and the start of each tick; onSizeChanged subtracts it
     * twice when sizing the label circle.
     */
    public float strokePadding;
    public int levelAnimDuration;
    /**
     * Added to the baseline of the description line beneath the current value.
     */
    public float textPadding;
    public int dialPadding;

    public final Paint dividePaint;

    public final TextPaint levelTextPaint;
    public final TextPaint levelValuePaint;
    public final TextPaint levelInfoPaint;

    public final Rect textBounds;// 计算仪表盘刻度数值文本的BOUNDS

    public final RectF ovalRect;//刻度数值文本所在的圆形区域

    public LevelValueListener levelValueListener;

    public OvalDialView(Context context) {
        this(context, null);
    }

    public OvalDialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalDialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.STROKE);

        dialArcs = new ArrayList<>();
        dividePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        levelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        levelValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        levelInfoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textBounds = new Rect();
        ovalRect = new RectF();

        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.OvalDialView, R.attr.ovalDialView, R.style.OvalDialView);

        setPaintColor(array.getColor(R.styleable.OvalDialView_ov_paintColor, Color.TRANSPARENT));

        setStrokeWidth(array.getDimension(R.styleable.OvalDialView_ov_strokeWidth, 0));

        setFillPaintColorArray(array.getResourceId(R.styleable.OvalDialView_ov_fillPaintColorArray, -1));

        setFillStrokeWidth(array.getDimension(R.styleable.OvalDialView_ov_fillStrokeWidth, 0));

        setTextPadding(array.getDimension(R.styleable.OvalDialView_ov_textPadding, 0));
        setCornerRound(array.getBoolean(R.styleable.OvalDialView_ov_cornerRound, true));
        // Set before the text and value arrays because their length checks compare against this
        // count.
        setDialItemCount(array.getInteger(R.styleable.OvalDialView_ov_dialItemCount, 0));
        // getTextArray gives null when the attribute is absent, and setLevelTextArray throws on
        // null.
        setLevelTextArray(array.getTextArray(R.styleable.OvalDialView_ov_dialLevelTextArray));
        setLevelDivideSize(array.getDimension(R.styleable.OvalDialView_ov_levelDivideSize, 0));
        setLevelStrokePadding(array.getDimension(R.styleable.OvalDialView_ov_levelStrokePadding, 0));

        // -1 marks an absent attribute; in that case levelValues, min, max and the current value
        // keep their defaults.
        final int levelValueArrayId = array.getResourceId(R.styleable.OvalDialView_ov_levelValue, -1);
        if (-1 != levelValueArrayId) {
            final Resources resources = getResources();
            setLevelValue(resources.getIntArray(levelValueArrayId));
        }

        setLevelStrokeWidth(array.getDimension(R.styleable.OvalDialView_ov_levelStrokeWidth, 0));
        setLevelDivideColor(array.getColor(R.styleable.OvalDialView_ov_levelDivideColor, 0));
        // The dimension is truncated to whole pixels.
        setDialPadding((int) (array.getDimension(R.styleable.OvalDialView_ov_dialPadding, 0)));
        setLevelTextSize(array.getDimensionPixelSize(R.styleable.OvalDialView_ov_levelTextSize, 0));
        setLevelTextColor(array.getColor(R.styleable.OvalDialView_ov_levelTextColor, 0));
        setLevelInfoTextSize(array.getDimensionPixelSize(R.styleable.OvalDialView_ov_levelInfoTextSize, 0));
        setLevelInfoTextColor(array.getColor(R.styleable.OvalDialView_ov_levelInfoTextColor, 0));
        setLevelValueTextSize(array.getDimensionPixelSize(R.styleable.OvalDialView_ov_levelValueTextSize, 0));
        setLevelValueTextColor(array.getColor(R.styleable.OvalDialView_ov_levelValueTextColor, 0));
        // Defaults to 300 ms when the attribute is absent.
        setLevelAnimDuration(array.getInteger(R.styleable.OvalDialView_ov_levelAnimDuration, 300));
        // Every attribute has been read by now, so the TypedArray can be returned to the pool.
        array.recycle();
    }

    // 供动画监听器访问的方法
    public static int indexOfLevel(OvalDialView view, int levelValue) {
        return view.findLevelIndex(levelValue);
    }

    public static int getDialItemCount(OvalDialView view) {
        return view.dialItemCount;
    }

    public static LevelValueListener getLevelValueListener(OvalDialView view) {
        return view.levelValueListener;
    }

    public static int[] getLevelValues(OvalDialView view) {
        return view.levelValues;
    }

    /**
     * Returns the value it stored.
     */
    public static int setCurrentLevelValue(OvalDialView view, int currentLevelValue) {
        view.currentLevelValue = currentLevelValue;
        return currentLevelValue;
    }

    public static float setCurrentAngle(OvalDialView view, float currentAngle) {
        view.currentAngle = currentAngle;
        return currentAngle;
    }

    /**
     * 设置等级描述信息的颜色
     *
     * @param levelInfoTextColor 字体颜色
     */
    private void setLevelInfoTextColor(int levelInfoTextColor) {
        levelInfoPaint.setColor(levelInfoTextColor);
        invalidate();
    }

    /**
     * 设置等级描述信息与当前等级数值文本之间的距离
     *
     * @param textPadding 间距
     */
    private void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        invalidate();
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }

    public int getMaxLevelValue() {
        return maxLevelValue;
    }

    public int getMinLevelValue() {
        return minLevelValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        final int viewCenterX = viewWidth / 2;
        final int viewCenterY = viewHeight / 2;
        // Float division, so 8 items give 45 degrees, the angle both the gap and each segment use.
        final float perItemAngle = 360f / dialItemCount;
        // The stroke is centred on the radius, so subtracting half its width puts the outer edge
        // dialPadding from the nearer side. Example: a 400x300 view with padding 10 and stroke 20
        // gives 150 - 10 - 10 = 130.
        final float radius = (Math.min(viewWidth, viewHeight) / 2 - dialPadding - strokePaint.getStrokeWidth()
                / 2.0f);

        // Later steps paint over earlier ones, so the ring goes first and the centre text last.
        drawRing(canvas, viewCenterX, viewCenterY, perItemAngle, radius);
        drawDivideTicks(canvas, perItemAngle, viewCenterX, viewCenterY);
        drawDialValues(canvas, viewCenterX, viewCenterY);
        drawLevelText(canvas, viewWidth, viewHeight);
    }

    /**
     * 画当前等级的文本信息
     */
    public final void drawLevelText(Canvas canvas, int viewWidth, int viewHeight) {
        String currentLevel = String.valueOf(currentLevelValue);
        final float levelTextWidth = levelTextPaint.measureText(currentLevel, 0, currentLevel.length());
        // ascent is negative and descent positive, so with ascent -30 and descent 8 this yields
        // 22, the offset from the block's top to the baseline.
        final float comparativeDistance = -(levelTextPaint.descent() + levelTextPaint.ascent());
        // Combined height of the value line and the description line, without textPadding.
        final float compareWithLevel = -(levelInfoPaint.descent() + levelInfoPaint.ascent()) +
                comparativeDistance;
        final int bottom = viewHeight;
        final int top = 0;

        canvas.save();

        // Centres that two-line block vertically in the view.
        final float dY = (bottom - top - compareWithLevel) / 2;
        // top is 0, so only the vertical shift applies.
        canvas.translate(top, dY);
        canvas.drawText(currentLevel, (viewWidth - levelTextWidth) / 2f,
                comparativeDistance, levelTextPaint);

        // The description line is drawn only when the text count equals the item count exactly;
        // setLevelTextArray also accepts longer arrays, and those skip it.
        if (levelTexts != null && levelValues != null && levelTexts.length == dialItemCount) {
            // With values {0, 10, 20, 30}, a current value of 5 gives 1 (text 0), 25 gives 3 and
            // 30 gives 3 (text 2).
            final int levelIndex = indexOfLevel(this, currentLevelValue);
            final CharSequence levelString = levelTexts[levelIndex - 1];
            if (!TextUtils.isEmpty(levelString)) {
                final float levelInfoWidth = levelInfoPaint.measureText(levelString, 0, levelString
                        .length());
                final float px = (viewWidth - levelInfoWidth) / 2f;
                // The description's baseline sits one description height below the value line's
                // baseline, plus textPadding.
                final float py = -(levelInfoPaint.descent() + levelInfoPaint.ascent()) +
                        comparativeDistance + textPadding;
                canvas.drawText(levelString.toString(), px, py, levelInfoPaint);
            }
        }

        // Matches the save above, undoing the vertical translation.
        canvas.restore();
    }

    /**
     * 画仪表盘的环
     */
    public final void drawRing(Canvas canvas, int viewCenterX, int viewCenterY, float perItemAngle, float radius) {
        canvas.save();

        // Turns the arc's start so the gap lands centred at the bottom. With 8 items: rotate 67.5,
        // and the arc starts at 45 + 67.5 = 112.5 degrees, leaving 67.5 to 112.5 open around 90,
        // which is straight down.
        canvas.rotate((180 - perItemAngle) / 2, viewCenterX, viewCenterY);

        // stroke ring
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The float-coordinate drawArc overload exists only from API 21, so older devices get
            // a RectF.
            canvas.drawArc(viewCenterX - radius, viewCenterY - radius, viewCenterX + radius,
                    viewCenterY + radius, perItemAngle, 360 - perItemAngle, false, strokePaint);
        } else {
            canvas.drawArc(new RectF(viewCenterX - radius, viewCenterY - radius, viewCenterX + radius,
                    viewCenterY + radius), perItemAngle, 360 - perItemAngle, false, strokePaint);
        }

        // fill ring
        int sweep = (int) ((currentAngle * 1.0F / 360) * 360);
        // The sweep is currentAngle truncated to whole degrees, because the multiply and divide by
        // 360 cancel; 135.7 draws as 135. The fill begins at the same start angle as the ring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //sweep为0时按1度绘制
            canvas.drawArc(viewCenterX - radius, viewCenterY - radius, viewCenterX + radius,
                    viewCenterY + radius, perItemAngle, sweep == 0 ? 1 : sweep, false,
                    fillPaint);
        } else {
            //sweep为0时按1度绘制
            canvas.drawArc(new RectF(viewCenterX - radius, viewCenterY - radius, viewCenterX + radius,
                    viewCenterY + radius), perItemAngle, sweep == 0 ? 1 : sweep, false,
                    fillPaint);
        }
        // Restores the canvas from before the rotation so the ticks and labels use their own
        // rotations.
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, final int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        final int viewCenterX = viewWidth / 2;
        final int viewCenterY = viewHeight / 2;

        // circle
        final float radius = (Math.min(viewWidth, viewHeight) / 2
                - strokePaint.getStrokeWidth()
                - strokePadding * 2
                - divideSize);

        // The label circle's radius is half the smaller side, less the ring stroke, twice
        // strokePadding and the tick length; with 300, 20, 5 and 10 that is 150 - 20 - 10 - 10 =
        // 110.
        ovalRect.set(
                viewCenterX - radius, viewCenterY - radius,
                viewCenterX + radius, viewCenterY + radius);

        // Arc paths are rebuilt on size and item count changes, one per item, each paired with
        // its length for centring labels.
        dialArcs.clear();
        // With no items yet this is infinite, but the loop never runs, so dialArcs stays empty.
        final float perItemAngle = 360f / dialItemCount;
        for (int i = 0; i < dialItemCount; ++i) {
            final Path arcPath = new Path();
            final float baseAngle = i * perItemAngle;
            // Arc i starts i segments clockwise from three o'clock; drawDialValues adds a
            // 90-degree rotation when it draws on it.
            arcPath.addArc(ovalRect, baseAngle, perItemAngle);

            final PathMeasure arcMeasure = new PathMeasure(arcPath, false);
            // Storing the length here spares onDraw a PathMeasure for every label.
            dialArcs.add(new Pair<>(arcPath, arcMeasure.getLength()));
        }

        if (null != fillColors) {
            // Null positions spread the colours evenly around the circle. The shader uses local
            // coordinates, so it turns with the canvas in drawRing. Because it is built only here,
            // a later colour change takes effect at the next size change or setDialItemCount.
            fillPaint.setShader(new SweepGradient(w / 2, h / 2, fillColors, null));
        }
    }

    /**
     * 设置笔刷是否为圆形.
     */
    public void setCornerRound(boolean cornerRound) {
        // Round caps stretch each end of the ring and the fill by half a stroke width; the tick
        // paint is not affected.
        strokePaint.setStrokeCap(cornerRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        fillPaint.setStrokeCap(cornerRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    /**
     * 设置仪表盘刻度数量.
     *
     * @param dialItemCount 刻度数量
     */
    public void setDialItemCount(int dialItemCount) {
        this.dialItemCount = dialItemCount;
        // the arc paths hold one entry per item
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    /**
     * 设置仪表盘与控件边缘的距离.
     *
     * @param dialPadding 间距
     */
    public void setDialPadding(int dialPadding) {
        this.dialPadding = dialPadding;
        invalidate();
    }

    /**
     * 设置填充环颜色数组.
     *
     * @param colorArrayId 前景颜色数组
     */
    public void setFillPaintColorArray(@ArrayRes int colorArrayId) {
        // -1 is what the constructor passes when the attribute is absent, and the current colours
        // then stay unchanged.
        if (-1 != colorArrayId) {
            final Resources resources = getResources();
            final int[] colors = resources.getIntArray(colorArrayId);
            setFillPaintColorArray(colors);
        }
    }

    /**
     * 设置填充环颜色数组.
     *
     * @param colors 前景颜色数组
     */
    public void setFillPaintColorArray(int[] colors) {
        // Only stored here; onSizeChanged turns it into the fill shader.
        fillColors = colors;
        invalidate();
    }

    /**
     * 设置填充画笔的宽度.
     *
     * @param strokeWidth 填充画笔的宽度
     */
    public void setFillStrokeWidth(float strokeWidth) {
        fillPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 设置数值更新动画移动持续时间.
     *
     * @param duration 毫秒
     */
    public void setLevelAnimDuration(int duration) {
        // Read by the next setLevelValueTo; nothing drawn depends on it, so nothing needs
        // invalidating.
        this.levelAnimDuration = duration;
    }

    /**
     * 设置等级刻度画笔的颜色.
     *
     * @param color 画笔的颜色
     */
    public void setLevelDivideColor(int color) {
        dividePaint.setColor(color);
        invalidate();
    }

    /**
     * 设置等级刻度的长度.
     *
     * @param divideSize 刻度的长度尺寸
     */
    public void setLevelDivideSize(float divideSize) {
        this.divideSize = divideSize;
        invalidate();
    }

    /**
     * 设置等级描述信息的字体尺寸.
     *
     * @param size 字体尺寸
     */
    public void setLevelInfoTextSize(int size) {
        levelInfoPaint.setTextSize(size);
        invalidate();
    }

    /**
     * 设置等级刻度与仪表盘之间的间距.
     *
     * @param strokePadding 刻度与仪表盘之间的间距
     */
    public void setLevelStrokePadding(float strokePadding) {
        this.strokePadding = strokePadding;
        invalidate();
    }

    /**
     * 设置等级刻度画笔的宽度.
     *
     * @param levelStrokeWidth 宽度尺寸
     */
    public void setLevelStrokeWidth(float levelStrokeWidth) {
        dividePaint.setStrokeWidth(levelStrokeWidth);
        invalidate();
    }

    /**
     * 设置等级描述信息.
     *
     * @param levelStrings 描述信息的数组
     */
    public void setLevelTextArray(CharSequence[] levelStrings) {
        // The array may be longer than the item count, but drawLevelText shows descriptions only
        // when the lengths match.
        if (null == levelStrings || levelStrings.length < dialItemCount) {
            throw new IllegalArgumentException("items's height must be the same as item count!");
        }
        this.levelTexts = levelStrings;
        invalidate();
    }

    /**
     * 设置当前等级数值文本的颜色.
     *
     * @param levelTextColor 字体颜色
     */
    public void setLevelTextColor(int levelTextColor) {
        levelTextPaint.setColor(levelTextColor);
        invalidate();
    }

    /**
     * 设置当前等级数值文本的字体尺寸.
     */
    public void setLevelTextSize(int size) {
        levelTextPaint.setTextSize(size);
        invalidate();
    }

    /**
     * 设置等级数值.
     *
     * @param levelValues 不能为null，数组长度不能小于刻度数
     */
    public void setLevelValue(int[] levelValues) {
        // Values must be ascending for findLevelIndex and for min and max to hold.
        if (null == levelValues || levelValues.length < dialItemCount) {
            throw new IllegalArgumentException("items's height must be the same as item count!");
        }
        this.levelValues = levelValues;
        // The current value resets to the first entry, while currentAngle keeps its previous
        // value.
        currentLevelValue = levelValues[0];
        minLevelValue = levelValues[0];
        // Taken from the last entry, which may lie past index dialItemCount - 1 when the array is
        // longer.
        maxLevelValue = levelValues[levelValues.length - 1];
        invalidate();
    }

    /**
     * 设置刻度数值文本的颜色.
     *
     * @param levelValueTextColor 字体颜色
     */
    public void setLevelValueTextColor(int levelValueTextColor) {
        levelValuePaint.setColor(levelValueTextColor);
        invalidate();
    }

    /**
     * 设置刻度数值文本的字体尺寸.
     */
    public void setLevelValueTextSize(int size) {
        levelValuePaint.setTextSize(size);
        invalidate();
    }

    /**
     * 设置等级到指定数值.
     *
     * @param levelValue 指定数值
     */
    public void setLevelValueTo(int levelValue) {
        // Values outside [min, max] are ignored without animating.
        if (minLevelValue > levelValue || maxLevelValue < levelValue) {
            return;
        }
        // Animates from the current value, so a second call starts wherever the display has
        // reached.
        ValueAnimator levelAnim = ValueAnimator.ofInt(currentLevelValue, levelValue);
        levelAnim.setDuration(levelAnimDuration);
        levelAnim.addUpdateListener(new DialAnimatorUpdateListener(this, levelValue));
        levelAnim.start();
    }

    /**
     * 设置等级值发生变化的监听器.
     *
     * @param levelValueListener 监听器
     */
    public void setOnLevelValueChangeListener(LevelValueListener levelValueListener) {
        this.levelValueListener = levelValueListener;
    }

    /**
     * 设置画笔的颜色.
     */
    public void setPaintColor(int paintColor) {
        strokePaint.setColor(paintColor);
        invalidate();
    }

    /**
     * 设置画笔的宽度.
     */
    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 画刻度线.
     *
     * @param canvas      画布
     * @param perAngle    每格刻度所跨的角度
     * @param viewCenterX 仪表盘中心点X坐标
     * @param viewCenterY 仪表盘中心点Y坐标
     */
    public final void drawDivideTicks(Canvas canvas, float perAngle, int viewCenterX, int viewCenterY) {
        // Ticks are measured from the view's top edge. When the height is the smaller side, the
        // ring's outer edge is dialPadding from the top, so each tick starts strokePadding inside
        // the ring's inner edge and extends divideSize toward the centre.
        final float lineLen = dialPadding + strokePaint.getStrokeWidth() + strokePadding;

        for (int i = 0; i < dialItemCount; ++i) {
            canvas.save();

            // Tick i sits i segments clockwise from twelve o'clock.
            canvas.rotate(i * perAngle, viewCenterX, viewCenterY);

            final float startX = viewCenterX;
            final float startY = lineLen;
            final float endX = viewCenterX;
            final float endY = lineLen + divideSize;

            canvas.drawLine(startX, startY, endX, endY, dividePaint);

            canvas.restore();
        }
    }

    /**
     * 根据值查找到等级.
     *
     * @param curLevelValue 等级值
     * @return 找到时返回索引+1，找不到时返回应插入的位置
     */
    public final int findLevelIndex(int curLevelValue) {
        // Binary search over levelValues, which must be sorted ascending. An exact hit at index k
        // returns k + 1, except the last entry, which closes the last segment and returns its own
        // index. A miss returns the insertion point, so a value between entries k and k + 1 also
        // returns k + 1. With {0, 10, 20, 30}, 20 gives 3, 30 gives 3 and 15 gives 2; callers
        // subtract one to get the lower entry of the segment.
        int low = 0;
        int high = levelValues.length - 1;
        int middle = -1;

        while (low <= high) {
            final int mid = (low + high) / 2;

            if (curLevelValue == levelValues[mid]) {
                middle = Math.min(mid + 1, levelValues.length - 1);
                break;
            } else if (curLevelValue < levelValues[mid]) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        if (-1 == middle) {
            // low is the insertion point: a value below the first entry gives 0, and one above the
            // last entry gives levelValues.length.
            middle = low;
        }

        return middle;
    }

    /**
     * 设置等级值.
     *
     * @param levelValue 等级
     */
    public void setLevelValue(int levelValue) {
        final int levelIndex = indexOfLevel(this, levelValue);
        final int toLevelIndex = levelIndex - 1;

        // Only interpolates when the value has an entry at or below it and a next entry, since the
        // angle comes from the segment between toLevelIndex and toLevelIndex + 1.
        if (0 <= toLevelIndex && toLevelIndex < (levelValues.length - 1)) {
            // 每格刻度所跨的角度
            final int perAngle = 360 / dialItemCount;
            // perAngle above uses integer division, so 7 items give 51 degrees, not 51.43. These
            // locals shadow the fields and hold only the segment's two bounds.
            final int minLevelValue = levelValues[toLevelIndex];
            final int maxLevelValue = levelValues[toLevelIndex + 1];

            // With {0, 10, 20, 30} and 4 items, 15 falls in segment 1 and gives 90 + 90 * 0.5 =
            // 135; 30 falls in segment 2 and gives 180 + 90 = 270, the end of the ring.
            final float newAngle = toLevelIndex * perAngle + perAngle * ((levelValue - minLevelValue)
                    * 1.0f / (maxLevelValue - minLevelValue));

            currentAngle = newAngle;
            currentLevelValue = levelValue;

            invalidate();
        }
    }//setLevelValue

    /**
     * 画刻度数值.
     *
     * @param canvas      画布
     * @param viewCenterX 仪表盘中心点X坐标
     * @param viewCenterY 仪表盘中心点Y坐标
     */
    public final void drawDialValues(Canvas canvas, int viewCenterX, int viewCenterY) {
        // Labels are skipped when the range is no wider than the item count, so values 0 through 8
        // across 8 items draw none. Before any value array is set, min and max are both 0, so this
        // check also keeps the loop off a null levelValues.
        if (minLevelValue == maxLevelValue ||
                maxLevelValue - minLevelValue <= dialItemCount) {
            return;
        }

        for (int i = 0; i < dialItemCount; ++i) {
            // setLevelValue guarantees at least dialItemCount entries, so levelValues[i] is in
            // range.
            final String levelValue = String.valueOf(levelValues[i]);
            final float levelTextWidth = levelValuePaint.measureText(levelValue, 0, levelValue.length());

            this.levelValuePaint.getTextBounds(levelValue, 0, levelValue.length(), textBounds);
            // Depends on dialArcs having been rebuilt for the current item count.
            final Pair<Path, Float> pair = dialArcs.get(i);

            canvas.save();
            // The 90-degree turn centres arc i on 90 + (i + 0.5) segments, which equals the ring's
            // start plus i segments, where value i sits; with 8 items, label 0 centres on 112.5
            // degrees.
            canvas.rotate(90, viewCenterX, viewCenterY);
            // hOffset centres the text along the arc, and vOffset moves the baseline off the arc
            // by the text's bound height.
            canvas.drawTextOnPath(levelValue, pair.first, (pair.second - levelTextWidth) / 2, textBounds
                    .height(), levelValuePaint);
            canvas.restore();
        }
    }

    /**
     * Registered through setOnLevelValueChangeListener and exposed through getLevelValueListener;
     * this class never calls it.
     */
    public interface LevelValueListener {

        /**
         * 等级值发生变化时回调.
         */
        void onLevelValueChange(int fromValue, int toValue, int targetValue, int fromIndex, float fraction);

    }//interface LevelValueListener
}
