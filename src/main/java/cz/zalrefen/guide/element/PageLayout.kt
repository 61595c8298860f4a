/*
 * Lays out and animates the child views of a guide page. In onMeasure, each child with
 * GuideLayoutParams is sized from a ratio of the inner area or from its own width and height. In
 * onLayout, each child is placed against the page or against another child found by the identity
 * hash of a name string, and an anchor that is not yet placed is laid out first. pageAnimatorSet
 * turns every GuideBuilder in elementLayoutItems into one animator, after running the element and
 * page listeners and applying their starting transforms. The scroll and select item lists are
 * emptied when the view leaves the window.
 */
package cz.zalrefen.guide.element

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import unnamed.BuilderAnimation
import unnamed.GuideBuilder
import unnamed.GuideElement
import unnamed.GuideLayoutParams
import unnamed.GuideLogTag
import unnamed.TransformAnimation

class PageLayout : ViewGroup {
            /**
             * Callback holders for scroll progress, emptied together with pageSelectItems in
             * onDetachedFromWindow.
             */
            internal val pageScrollItems = mutableListOf<ScrollItem>()
            internal val pageSelectItems = mutableListOf<SelectItem>()

    /**
     * Each builder here becomes one animator in pageAnimatorSet, and all of them start together.
     */
    internal val elementLayoutItems = mutableListOf<GuideBuilder>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Element listeners run first, so each element.animation is filled before the fallback below
     * reads it. configurePage then runs before the ?: check, because it may replace
     * layout.animation.
     */
    private fun createPageAnimator(layout: GuideBuilder): Animator {
        for (element in layout.elements) {
            configureElement(element)
        }
        configurePage(layout)
        return layout.animation?.createAnimator(this, this) ?: run {
          // The warning says that no page animation group was defined, so every element animation
          // will run in parallel.
          Log.w(GuideLogTag.TAG, "当前分页没有使用定义动画组,并行执行所有元素动画!")
          AnimatorSet().also { set ->
            for (element in layout.elements) {
              // Elements without an id or an animation are skipped, and so is any element whose
              // view is not found.
              if (element.elementId != null && element.animation != null) {
                findViewByName(element.elementId)?.also {
                  set.playTogether(
                      element.animation?.createAnimator(
                          this@PageLayout, it
                      )
                  )
                }
              }
            }
          }
        }
    }

    /**
     * Does nothing without a listener. Otherwise the listener fills a BuilderAnimation, which
     * replaces any earlier layout.animation, and its start state is applied at once to the whole
     * page.
     */
    private fun configurePage(layout: GuideBuilder) {
        layout.listener?.also {
            BuilderAnimation(layout).run {
                it.invoke(this)
                layout.animation = this
                applyTransform(this@PageLayout, this)
            }
        }
    }

    /**
     * Runs only when the element has a listener. The new TransformAnimation carries the element
     * id, is shaped by the listener, is stored on the element and is applied at once to
     * element.target.
     */
    private fun configureElement(element: GuideElement<*>) {
        element.listener?.also {
            val animation = TransformAnimation().also { ani ->
                ani.duration=measuredWidth
                ani.startOffset=measuredHeight
                ani.targetId = element.elementId
                it.invoke(ani)
            }
            element.animation = animation
            applyTransform(element.target, animation)
        }
    }

    /**
     * Copies the animation's start values onto the view, so the view shows its first frame before
     * any animator runs.
     */
    private fun applyTransform(view: View, ani: TransformAnimation) {
        view.alpha = ani.alpha
        view.scaleX = ani.scaleX
        view.scaleY = ani.scaleY
        view.rotation = ani.rotation
        view.pivotX = ani.pivotX
        view.pivotY = ani.pivotY

        view.translationX = ani.translationX
        view.translationY = ani.translationY

    }

    // Element views are registered under the identity hash of their name string
    fun findViewByName(elementId: String?): View? {
        // The lookup hits only when the same String instance was used when the id was assigned,
        // because an equal string in a different instance has a different identity hash.
        return findViewById(System.identityHashCode(elementId))
    }

      /**
       * These are plain ViewGroup params. Children that keep them are not measured by onMeasure
       * and are not positioned by layoutChild.
       */
      override fun generateDefaultLayoutParams(): LayoutParams {
            return LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
      )
      }

      /**
       * Children inflated from XML also get plain LayoutParams here, not GuideLayoutParams.
       */
      override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
            return LayoutParams(context, attrs)
          }

          /**
           * Each read builds a new set, runs every listener again and reapplies the start
           * transforms. With no builders, the set is empty.
           */
          internal val pageAnimatorSet: AnimatorSet
            get() {

              return AnimatorSet().also {
                for (layout in elementLayoutItems) {
                  it.playTogether(createPageAnimator(layout))
                }
              }
            }

            override fun onDetachedFromWindow() {
              // Both lists are emptied before the superclass detach runs.
              pageSelectItems.clear()
              pageScrollItems.clear()
              super.onDetachedFromWindow()
            }

      override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount - 1
        // Each pass places every child anew: the flags of the previous pass are cleared first.
        for (i in 0..count) (getChildAt(i).layoutParams as? GuideLayoutParams)?.isPositioned = false
        // layoutChild may place an anchor ahead of its turn in this loop, and isPinned stops that
        // child from being placed a second time.
        for (i in 0..count) {
          val child = getChildAt(i)
          if (!isPinned(child)) {
            layoutChild(child)
          }
        }
      }

            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
              // The superclass call sets this view's own measured size first, and the ratio
              // branches below read measuredWidth and measuredHeight.
              super.onMeasure(widthMeasureSpec, heightMeasureSpec)
              val count = childCount - 1
              for (i in 0..count) {
                val child = getChildAt(i)
                val layoutParams = child.layoutParams
                if (layoutParams is GuideLayoutParams) {
                  child.measure(
                      measureChildWidth(layoutParams, widthMeasureSpec),
                      measureChildHeight(layoutParams, heightMeasureSpec)
                  )
                }
              }
            }

            /**
             * A ratio above zero wins. With measuredHeight 1000, padding 50 top and 50 bottom and
             * ratio 0.5, the spec is EXACTLY 450. WRAP_CONTENT gives AT_MOST heightSize under an
             * AT_MOST or EXACTLY parent, and mode 0 (UNSPECIFIED) otherwise.
             */
            private fun measureChildHeight(lp: GuideLayoutParams, heightMeasureSpec: Int): Int {
              var childHeightMeasureSpec: Int
              val heightSize = MeasureSpec.getSize(heightMeasureSpec)
              val heightMode = MeasureSpec.getMode(heightMeasureSpec)
              if (0 < lp.heightRatio) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    ( (measuredHeight - paddingTop - paddingBottom) * lp.heightRatio).toInt(),
                    MeasureSpec.EXACTLY
                )
              } else {
                childHeightMeasureSpec = when (lp.height) {
                  LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(
                      heightSize, if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY
                          ) MeasureSpec.AT_MOST else 0
                  )
                  // Negative margins count as 0 and padding is not subtracted: a size of 800 with
                  // margins 10 and -5 gives EXACTLY 790.
                  LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(
                      heightSize - max(
                          0,
                          lp.topMargin
                      ) - max(0, lp.bottomMargin), MeasureSpec.EXACTLY
                  )
                  else -> if (heightMode == MeasureSpec.UNSPECIFIED) MeasureSpec.makeMeasureSpec(
                      lp.height,
                      MeasureSpec.UNSPECIFIED
                  ) else MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                }
              }
              return childHeightMeasureSpec
            }

            /**
             * Mirrors measureChildHeight on the horizontal axis, using widthRatio, the left and
             * right padding and the left and right margins.
             */
            private fun measureChildWidth(lp: GuideLayoutParams, widthMeasureSpec: Int): Int {
              var childWidthMeasureSpec: Int
              val widthSize = MeasureSpec.getSize(widthMeasureSpec)
              val widthMode = MeasureSpec.getMode(widthMeasureSpec)
              if (0 < lp.widthRatio) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    ( (measuredWidth - paddingLeft - paddingRight) * lp.widthRatio).toInt(),
                    MeasureSpec.EXACTLY
                )
              } else {
                childWidthMeasureSpec = when (lp.width) {
                  LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(
                      widthSize, if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY
                          ) MeasureSpec.AT_MOST else 0
                  )
                  LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(
                      widthSize - max(
                          0,
                          lp.leftMargin
                      ) - max(0, lp.rightMargin), MeasureSpec.EXACTLY
                  )
                  else -> if (widthMode == MeasureSpec.UNSPECIFIED) MeasureSpec.makeMeasureSpec(
                      lp.width,
                      MeasureSpec.UNSPECIFIED
                  ) else MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                }
              }
              return childWidthMeasureSpec
            }

            /**
             * A child counts as placed only after positionRelativeTo flags it in the current pass.
             * Views with plain params always give false.
             */
            private fun isPinned(anchor: View): Boolean {
              val lp = anchor.layoutParams
              return if (lp is GuideLayoutParams) {
                lp.isPositioned
              } else false
            }

            /**
             * The anchor id is the gravity, unless targetName differs by equals from parentName;
             * then it is the identity hash of targetName. NO_FLAG places the child inside the page
             * padding. The method always returns true, so after a recursive call the child is
             * always positioned. Anchor chains must not loop, because a child is flagged only once
             * it has been positioned.
             */
            private fun layoutChild(child: View):Boolean{
                val lp = child.layoutParams
                if (lp is GuideLayoutParams) {
                    var alignOn = lp.gravity
                    if(lp.targetName!=lp.parentName){
                        alignOn=System.identityHashCode(lp.targetName)
                    }
                    if (GuideLayoutParams.NO_FLAG == alignOn) {
                        positionRelativeTo(child, this, paddingLeft, measuredWidth - paddingRight)
                    } else {
                        // A missing anchor fails the whole layout pass with an exception.
                        val anchor = findViewById<View>(alignOn) ?: throw NullPointerException("Can't find align:" + alignOn)
                        if (isPinned(anchor)) {
                            positionRelativeTo(child, anchor, anchor.left, anchor.right)
                        } else if (layoutChild(anchor)) {
                            positionRelativeTo(child, anchor, anchor.left, anchor.right)
                        }
                    }

                }
                return true
            }


            /**
             * Each axis is computed on its own. If no flag matches, the position stays at the page
             * padding.
             */
            private fun positionRelativeTo(
                child: View, anchor: View, anchorLeft: Int,
                anchorRight: Int
            ) {
                val lp = child.layoutParams
                if (lp is GuideLayoutParams) {
                    val left = paddingLeft
                    var layoutLeft = left
                    var layoutTop = paddingTop
                    var bias = lp.horizontalBias
                    // A bias of exactly 0, or one outside 0..1, falls through to the flags. So a
                    // bias of 0 never pins a child to the left edge.
                    if (!(0F != bias && bias >= 0 && bias <= 1)) {
                        // Flags are tested in order against defaultFlags, and the first match
                        // wins. With flagLeft and flagCenterH both set, the child is centred on
                        // the anchor: anchorLeft 100, anchor width 300 and child width 100 give
                        // 200, plus leftMargin minus rightMargin.
                        if (lp.flagLeft and lp.defaultFlags != 0 && lp.flagCenterH and lp.defaultFlags != 0) {
                            layoutLeft =
                                anchorLeft + (anchor.width - child.measuredWidth) / 2 + lp.leftMargin - lp.rightMargin
                        } else if (lp.flagLeft and lp.defaultFlags != 0) {
                            layoutLeft = anchorLeft + lp.leftMargin
                        } else if (lp.flagTop and lp.defaultFlags != 0) {
                            layoutLeft = anchorRight + lp.leftMargin
                        } else if (lp.flagCenterH and lp.defaultFlags != 0) {
                            layoutLeft = anchorRight - child.measuredWidth - lp.rightMargin
                        } else if (lp.flagCenterV and lp.defaultFlags != 0) {
                            layoutLeft = anchorLeft - child.measuredWidth - lp.rightMargin
                        }
                    } else {
                        // A bias is measured across the whole page and ignores the anchor and
                        // padding: width 1000, child 200 and bias 0.5 give 400.
                        layoutLeft = ((measuredWidth - child.measuredWidth) * bias).toInt()
                    }
                    bias = lp.verticalBias
                    if (!(0F != bias && bias >= 0 && bias <= 1)) {
                        // Works like the horizontal chain, but uses anchor.top and anchor.bottom
                        // instead of values passed in.
                        if (lp.flagRight and lp.defaultFlags != 0 && lp.flagFillH and lp.defaultFlags != 0) {
                            layoutTop =
                                anchor.top + (anchor.height - child.measuredHeight) / 2 + lp.topMargin - lp.bottomMargin
                        } else if (lp.flagRight and lp.defaultFlags != 0) {
                            layoutTop = anchor.top + lp.topMargin
                        } else if (lp.flagBottom and lp.defaultFlags != 0) {
                            layoutTop = anchor.bottom + lp.topMargin
                        } else if (lp.flagFillH and lp.defaultFlags != 0) {
                            layoutTop = anchor.bottom - child.measuredHeight - lp.bottomMargin
                        } else if (lp.flagFillV and lp.defaultFlags != 0) {
                            layoutTop = anchor.top - child.measuredHeight - lp.bottomMargin
                        }
                    } else {
                        layoutTop = ((measuredHeight - child.measuredHeight) * bias).toInt()
                    }
                    // The flag is set before the child is laid out, so later children anchored to
                    // it skip the recursive layout.
                    lp.isPositioned = true
                    child.layout(
                        layoutLeft,
                        layoutTop,
                        layoutLeft + child.measuredWidth,
                        layoutTop + child.measuredHeight
                    )
                    // The final bounds are logged at error level for every positioned child.
                    Log.e(
                        GuideLogTag.TAG,
                        "layoutView:" + layoutLeft + " " + layoutTop + " " + (layoutLeft + child.measuredWidth) + " " + (layoutTop + child.measuredHeight)
                    )
                }
            }

    /**
     * Both lateinit fields must be set before animate is called, or reading them throws. animate
     * passes the stored view together with the scroll values to transformer.
     */
    inner class  ScrollItem {
        lateinit var view:View
        lateinit var transformer: (View, Int, Float, Int, Boolean) -> Unit
        fun animate(index: Int, offset: Float, positionOffsetPixels: Int, animated: Boolean) {
            transformer.invoke(view,index,offset,positionOffsetPixels,animated)
        }
    }
    /**
     * callback receives the stored view and the selected index. Both fields must be set before
     * select is called.
     */
    inner class SelectItem{
        lateinit var view:View
        lateinit var callback: (View, Int) -> Unit
        fun select(index: Int) {
            callback.invoke(view,index)
        }

    }
}
