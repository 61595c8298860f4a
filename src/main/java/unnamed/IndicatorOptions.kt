package unnamed

/**
 * Size of one indicator item, the space between items, and how much the selected one grows.
 */
class IndicatorOptions {
    private var width = 0f
    private var height = 0f
    private var padding = 0f
    private var sizeOffset = 0f

    fun getWidth(): Float = width
    fun setWidth(width: Float) { this.width = width }
    fun getHeight(): Float = height
    fun setHeight(height: Float) { this.height = height }
    fun getPadding(): Float = padding
    fun setPadding(padding: Float) { this.padding = padding }
    fun getSizeOffset(): Float = sizeOffset
    fun setSizeOffset(sizeOffset: Float) { this.sizeOffset = sizeOffset }
}
