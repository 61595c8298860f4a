/*
 * Per-element guide state: target view, identifiers, layout parameters, and an optional transform
 * animation with its callback.
 */
package unnamed

import android.view.View

open class GuideElement<V: View> {

    /**
     * 元素目标View，用于查找目标元素
     */
    lateinit var target: View
    /**
     * 默认无效ID
     */
    private val NO_ID: Int = -1
    var elementId: String = String()
    private var index: Int = NO_ID
    /**本元素属于哪一页面**/
    private var position: Int = NO_ID
    /**
     * Each element gets its own GuideLayoutParams instance, with width and height defaulting to
     * WRAP_CONTENT.
     */
    var layoutParams = GuideLayoutParams()

    /**
     * 自定义动画，当动画构建完成之后回调
     */
    var listener: ((TransformAnimation) -> Unit)? = null
    /**基本动画数据封装**/
    var animation: TransformAnimation? = null


}
