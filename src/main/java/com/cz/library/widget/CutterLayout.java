package com.cz.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cz.library.R;

/**
  *  <p>
  *  裁剪框布局：裁剪框外的区域使用指定颜色填充，裁剪框绘制边框<br>
  *  按住裁剪框的左右两边可以拖动改变其宽度，宽度不会小于cutSize
  *  </p>
  */
public class CutterLayout extends FrameLayout {
    public final int maxPointers = 2; // 手势拖动最大触摸点
    public final RectF cutRect;// 裁剪框所在的view上的矩形区域

    public final Paint borderPaint;// 裁剪框边框的画笔
    public final Paint outRectPaint;// view上除cutRect外的范围使用的画笔

    public float dragEdgeSize;// 触摸检测区域覆盖裁剪框左右边两侧的宽度
    public boolean dragging;// 拖动正在进行中

    public float cutSize; // 裁剪框的最小宽度

    public CutterLayout(Context context) {
        this(context, null, 0);
    }

    public CutterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);

        cutRect = new RectF();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        outRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 低版本使用软件层绘制
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CutterLayout);
        // default:0dp
        setCutSize(ta.getDimension(R.styleable.CutterLayout_cv_cutSize, 0));                // 裁剪框的最小宽度
        // default:0dp
        setDragEdgeSize(ta.getDimension(R.styleable.CutterLayout_cv_dragEdgeSize, 0));    // 拖动框左右两边的检测的宽
        // default:0dp
        setBorderWidth(ta.getDimension(R.styleable.CutterLayout_cv_borderWidth, 0));        // 边框宽
        // default:White
        setBorderColor(ta.getColor(R.styleable.CutterLayout_cv_borderColor, Color.WHITE));     // 边框颜色
        // default:White
        setOutRectColor(ta.getColor(R.styleable.CutterLayout_cv_outRectColor, Color.WHITE));    // 裁剪框外的颜色
        // The TypedArray must be recycled once all attributes are read.
        ta.recycle();
    }

    // 设置裁剪框外的颜色
    private void setOutRectColor(int color) {
        outRectPaint.setColor(color);

        invalidate();
    }

    // 拖动裁剪框左右边检测的宽
    public void setDragEdgeSize(float size) {
        this.dragEdgeSize = size;

        invalidate();
    }

    // 裁剪框边框线的宽度
    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);

        invalidate();
    }

    // 裁剪框边框线的颜色
    public void setBorderColor(int color) {
        borderPaint.setColor(color);

        invalidate();
    }

    // 裁剪框尺寸
    public void setCutSize(float cutSize) {
        // Also the minimum width enforced while dragging.
        this.cutSize = cutSize;

        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the outside color covers them everywhere except inside
        // cutRect.
        super.dispatchDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 去掉裁剪框区域后填充框外颜色
        canvas.save();
        canvas.clipRect(cutRect, Region.Op.DIFFERENCE);
        final float inset = outRectPaint.getStrokeWidth();
        canvas.drawRect(inset, inset, width - inset, height - inset, outRectPaint);
        canvas.restore();

        // 绘制边框
        canvas.drawRect(cutRect, borderPaint);
    }

    /**
     * Returning true takes the gesture from the children, so later events go to onTouchEvent. With
     * dragEdgeSize 0 the edge zones have zero width and contain no point, so dragging never
     * starts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 按下点落在裁剪框左右边两侧各dragEdgeSize的范围内时拦截并开始拖动
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF left = new RectF(cutRect.left - dragEdgeSize, cutRect.top, cutRect.left + dragEdgeSize, cutRect.bottom);
                RectF right = new RectF(cutRect.right - dragEdgeSize, cutRect.top, cutRect.right + dragEdgeSize, cutRect.bottom);
                if (left.contains(x, y) || right.contains(x, y)) {
                    dragging = true;
                } else {
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        return dragging;
    }

    /**
     * Centers the frame horizontally and insets top and bottom by half the stroke so the border
     * stays inside the view. Example: w 1080, cutSize 600 gives left 240, right 840. The frame is
     * reset only here, so setCutSize alone does not move it.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 裁剪框水平居中
        float left = (w - cutSize) / 2;
        float halfStroke = borderPaint.getStrokeWidth() / 2;
        cutRect.set(left, halfStroke, left + cutSize, h - halfStroke);
    }

    /**
     * Returns true even when not dragging, so after an unhandled ACTION_DOWN this view keeps
     * receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_MOVE == event.getActionMasked() && dragging) {
            // 拖动框左右边
            int pointerCount = Math.min(event.getPointerCount(), maxPointers);
            // Only the first maxPointers pointers are read, and each one moves the edge on its own
            // side of the center.
            for (int i = 0; i < pointerCount; i++) {
                // 找到拖动手指的坐标值X点
                int id = event.getPointerId(i);
                int idIndex = event.findPointerIndex(id);
                float x = event.getX(idIndex);

                // 判定是在裁剪区域左边还是右边，分别处理
                float width = cutRect.width();

                // 手指落在左边时滑动改变左边的边
                if (x < cutRect.centerX() && width >= cutSize) {
                    // 保持宽度不小于cutSize
                    if (cutRect.right - x < cutSize) {
                        cutRect.left = cutRect.right - cutSize;
                    } else {
                        cutRect.left = x;
                    }
                }

                // 落在右边时滑动改变右边的边
                if (x > cutRect.centerX() && width >= cutSize) {
                    if (x - cutRect.left < cutSize) {
                        cutRect.right = cutRect.left + cutSize;
                    } else {
                        cutRect.right = x;
                    }
                }

                // 刷新界面
                invalidate();
            }
        }
        // 返回true以继续接收后续的事件
        return true;
    }
}
