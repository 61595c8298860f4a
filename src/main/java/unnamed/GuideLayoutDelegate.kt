package unnamed

import cz.zalrefen.guide.GuideLayout

/**
 * Layout and scroll handling for a guide layout goes through subclasses of this delegate.
 */
abstract class GuideLayoutDelegate {
    /**
     * 重置内部变量所有值
     */
    abstract fun reset()

    /**
     * 处理layout事件，并且确定可滚动距离
     * @param changed layout发生了改变的时候
     * @param l left
     * @param t top
     * @param r right
     * @param b bottom
     */
    abstract fun onLayout(changed:Boolean,l:Int, t:Int, r:Int, b:Int)

    /**
     * 滚动事件处理委托实现
     */
    abstract fun consumeScroll(dx:Int, dy:Int, consumed:IntArray):Boolean

    /**
     * 按指定方向滚动
     */
    abstract fun scrollBy(x:Int, y:Int)

    /**
     * 滚动到指定绝对位置
     * @param position
     * @param smooth
     * @param millisecond
     */
    abstract fun scrollTo(position:Int, smooth:Boolean, millisecond:Int)


    /**
     * 滚动范围
     */
    abstract fun scrollRange():Int


    /**
     * 视图范围
     */
    abstract fun viewportSize():Int



    fun attach(guideView: GuideLayout) {
        throw NullPointerException()
    }

    fun detach(guideView: GuideLayout) {
        throw NullPointerException()
    }

}
