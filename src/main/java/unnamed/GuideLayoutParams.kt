/*
 * Margin layout params extended with guide positioning data: gravity, bit flags for edges,
 * centering and filling, bias and size ratios, and the name of the element to anchor to, which
 * defaults to parent.
 */
package unnamed

import android.view.ViewGroup

/**
 * Both dimensions default to WRAP_CONTENT when they are not passed.
 */
class GuideLayoutParams constructor(width:Int = WRAP_CONTENT, height: Int = WRAP_CONTENT) : ViewGroup.MarginLayoutParams(width, height) {


    val defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT
    val defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    val parentName = "parent"

    /**
     * 重力参数
     */
    var gravity: Int = 0
    /**
     * Each flag is one distinct bit, from 1 for left through 128 for vertical fill, so flags
     * combine with or.
     */
    val flagLeft = 1 shl 0
    val flagTop = 1 shl 1
    val flagRight = 1 shl 2
    val flagBottom = 1 shl 3
    val flagCenterH = 1 shl 4
    val flagCenterV = 1 shl 5
    val flagFillH = 1 shl 6
    val flagFillV = 1 shl 7
    private val horizontalFlags = flagCenterH or flagLeft
    private val verticalFlags = flagFillH or flagRight
    private val allFlags = horizontalFlags or verticalFlags

    /**
     * 水平方向定位比例，0-1
     *
     */
    var horizontalBias: Float = 0.0f
    /**
     * 垂直方向定位比例，0-1
     */
    var verticalBias: Float = 0.0f
    /**
     * 相对于父元素的宽度倍数
     */
    var widthRatio: Float = 0.0f
    /**
     * 相对于父元素的高度倍数
     */
    var heightRatio: Float = 0.0f


    /**
     * 依靠目标元素ID
     */
    var targetName = parentName

    /**
     * Left or right gives 1 or 4, which is 5.
     */
    var defaultFlags = flagLeft or flagRight

    var isPositioned = false


    companion object {
        val NO_FLAG = 0
        val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        /**
         * WRAP_CONTENT is a var, so reassigning it changes the constructor's default for instances
         * created afterwards.
         */
        var WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }


}
