/*
 * Lays out tab views in a row or column and draws one drawable indicator over them that slides
 * from the previously selected tab to the newly selected one. Selection enters through
 * setSelectPosition, which starts an animator and applies each child's choice mode, or through
 * setCurrentPosition, which jumps without interpolation; both notify the OnSelectListener when one
 * is set. dispatchDraw draws the children, then asks the four computeIndicator methods for bounds
 * that blend the frames of the lastPosition and selectPosition tabs by animationProgress.
 * Per-child choice and template settings live in the nested LayoutParams. removeView and
 * removeViewAt shift the stored positions so they keep naming the same tabs.
 */
package cz.zalrefen.linearlayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cz.zalrefen.R
import cz.zalrefen.divider.LinearLayoutCompat

import unnamed.SelectAnimatorListener
import unnamed.TabClickListener
import unnamed.TabIndicatorUpdateListener
import unnamed.WidgetDebugFlags

/**
 * TabLinearLayout is a container for tab item into horizontal or vertical orientation each tab item
 *
 */

class TabLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * One of the MODE_ constants; it decides on which side of the tab edge the indicator bar sits
     * and, in MODE_OVERLAP, turns off the parent's child clipping.
     */
    private var tabMode = MODE_NORMAL
    /**
     * The running indicator animation, kept so that a new selection can cancel it before starting
     * another.
     */
    private var selectAnimator: ValueAnimator? = null
    private var onSelectListener: OnSelectListener? = null
    private var selectPosition = 0
    /**
     * The tab the indicator slides away from; setSelectPosition leaves it unchanged, so
     * dispatchDraw interpolates from this tab to selectPosition.
     */
    private var lastPosition = 0
    /**
     * The tab that holds the exclusive selection for CHOICE_SINGLE and CHOICE_TOGGLE;
     * setMutexPosition deselects it when another such tab is chosen.
     */
    private var lastMutexPosition = 0
    /**
     * Template children found at inflation, keyed by TEMPLATE_TEXT or TEMPLATE_IMAGE.
     */
    private val templateViews = SparseArray<View>()
    private var tabImage: Drawable? = null
    /**
     * Indicator length along the tab axis; when it is 0 or less, the indicator spans the tab minus
     * horizontalPadding at each end instead of being centred.
     */
    private var tabWidth = 0
    /**
     * Indicator thickness across the tab axis, used by MODE_NORMAL and MODE_OVERLAP; MODE_INSET
     * takes its size from the tab frame instead.
     */
    private var tabHeight = 0
    private var horizontalPadding = 0
    private var verticalPadding = 0
    /**
     * Blend factor between the last and current tab frames: 0 places the indicator on
     * lastPosition, 1 places it on selectPosition.
     */
    private var animationProgress = 0f

    /**
     * Builds a new ImageView styled like the TEMPLATE_IMAGE child, or returns null when none was
     * registered. The background comes from the template's constant state via newDrawable, so the
     * copy gets its own Drawable instance.
     */
    private val templateImageView: ImageView?
        get() {
            val templateImageView = templateViews[TEMPLATE_IMAGE]
            if (templateImageView != null) {
                return with(templateImageView as ImageView) {
                    ImageView(this@TabLinearLayout.context).apply {
                        scaleType = this@with.scaleType
                        val constantState = this@with.background.constantState!!
                        constantState.newDrawable()?.also {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                @Suppress("DEPRECATION")
                                setBackgroundDrawable(it)
                            } else {
                                background = it
                            }
                        }
                        setPadding(this@with.paddingLeft, this@with.paddingTop, this@with.paddingRight, this@with.paddingBottom)
                    }
                }
            }
            return null
        }

    /**
     * Works like templateImageView but for the TEMPLATE_TEXT child, and also copies text colours,
     * gravity and size. The size is read in pixels and written back with COMPLEX_UNIT_PX, so it is
     * not scaled a second time.
     */
    private val templateTextView: TextView?
        get() {
            val templateTextView = templateViews[TEMPLATE_TEXT]
            if (templateTextView != null) {
                return with(templateTextView as TextView) {
                    TextView(this@TabLinearLayout.context).apply {
                        setTextColor(this@with.textColors)
                        gravity = this@with.gravity
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, this@with.textSize)
                        val constantState = this@with.background.constantState!!
                        constantState.newDrawable()?.also {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                @Suppress("DEPRECATION")
                                setBackgroundDrawable(it)
                            } else {
                                background = it
                            }
                        }
                        setPadding(this@with.paddingLeft, this@with.paddingTop, this@with.paddingRight, this@with.paddingBottom)
                    }
                }
            }
            return null
        }

    init {
        //Initialize container
        setWillNotDraw(false)
        // In MODE_OVERLAP the indicator is drawn outside the tab frames, so clipping is relaxed
        // here; the parent's clipping is handled in setTabMode and onAttachedToWindow.
        clipChildren = false
        WidgetDebugFlags.init(this)
        //Read attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLinearLayout)
        // Calling the setters gives defaults the same code path as runtime changes. During
        // construction there is no parent yet, so setTabMode cannot change the parent's clipping
        // at this point. Dimensions are truncated to whole pixels.
        setTabImage(typedArray.getDrawable(R.styleable.TabLinearLayout_tll_tabImage))
        setTabWidth(typedArray.getDimension(R.styleable.TabLinearLayout_tll_tabWidth, 0f).toInt())
        setTabHeight(typedArray.getDimension(R.styleable.TabLinearLayout_tll_tabHeight, 0f).toInt())
        setTabMode(typedArray.getInt(R.styleable.TabLinearLayout_tll_tabMode, MODE_NORMAL))
        setHorizontalPadding(typedArray.getDimension(R.styleable.TabLinearLayout_tll_horizontalPadding, 0f).toInt())
        setVerticalPadding(typedArray.getDimension(R.styleable.TabLinearLayout_tll_verticalPadding, 0f).toInt())
        typedArray.recycle()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // The framework's other addView overloads lead into this one, so each child gets a
        // TabClickListener bound to this layout. This replaces any click listener the child
        // already had.
        child.setOnClickListener(TabClickListener(this))
    }

    /**
     * Compute indicator box right end position
     *
     * @param lastTabFrame lastTab view frame
     * @param currentTabFrame currentTab view frame
     * @return right end position of indicator box
     */
    fun computeIndicatorRight(lastTabFrame: Rect, currentTabFrame: Rect): Int {
        val indicatorLastRight: Int
        val indicatorCurrentRight: Int
        // Horizontal: the right edge is either centerX + tabWidth/2 or the frame's right edge
        // inset by horizontalPadding. Vertical: verticalPadding and tabHeight place the bar
        // relative to the tab's right edge, and MODE_OVERLAP puts it outside that edge.
        if (orientation == HORIZONTAL) {
            val lastCenterX: Int
            if (tabWidth > 0) {
                lastCenterX = lastTabFrame.centerX()
                indicatorLastRight = lastCenterX + tabWidth / 2
                val currentCenterX = currentTabFrame.centerX()
                indicatorCurrentRight = currentCenterX + tabWidth / 2
            } else {
                indicatorLastRight = lastTabFrame.right - horizontalPadding
                indicatorCurrentRight = currentTabFrame.right - horizontalPadding
            }
        } else if (VERTICAL == orientation) {
            if (tabMode == MODE_NORMAL) {
                indicatorLastRight = lastTabFrame.right - verticalPadding
                indicatorCurrentRight = currentTabFrame.right - verticalPadding
            } else if (tabMode == MODE_OVERLAP) {
                indicatorLastRight = lastTabFrame.right + verticalPadding + tabHeight
                indicatorCurrentRight = currentTabFrame.right + verticalPadding + tabHeight
            } else if (tabMode == MODE_INSET) {
                indicatorLastRight = lastTabFrame.right - verticalPadding
                indicatorCurrentRight = currentTabFrame.right - verticalPadding
            } else {
                // Any tabMode outside the three constants, like any unknown orientation, yields 0
                // for this edge.
                indicatorLastRight = 0
                indicatorCurrentRight = 0
            }
        } else {
            indicatorLastRight = 0
            indicatorCurrentRight = 0
        }
        // Linear blend, truncated toward zero: a last right of 200, a current right of 400 and
        // progress 0.25 give 200 + 50 = 250.
        return indicatorLastRight + ((indicatorCurrentRight - indicatorLastRight) * animationProgress).toInt()
    }

    /**
     * Compute indicator box top end position
     *
     * @param lastTabFrame lastTab view frame
     * @param currentTabFrame currentTab view frame
     * @return top end position of indicator box
     */
    fun computeIndicatorTop(lastTabFrame: Rect, currentTabFrame: Rect): Int {
        val indicatorLastTop: Int
        val indicatorCurrentTop: Int
        // Horizontal MODE_NORMAL: a frame bottom of 96, verticalPadding 4 and tabHeight 6 give a
        // top of 86, which pairs with the bottom of 92 from computeIndicatorBottom. MODE_OVERLAP
        // starts verticalPadding below the tab, and MODE_INSET starts verticalPadding below the
        // tab's top.
        if (orientation == HORIZONTAL) {
            if (tabMode == MODE_NORMAL) {
                indicatorLastTop = lastTabFrame.bottom - verticalPadding - tabHeight
                indicatorCurrentTop = currentTabFrame.bottom - verticalPadding - tabHeight
            } else if (tabMode == MODE_OVERLAP) {
                indicatorLastTop = lastTabFrame.bottom + verticalPadding
                indicatorCurrentTop = currentTabFrame.bottom + verticalPadding
            } else if (tabMode == MODE_INSET) {
                indicatorLastTop = lastTabFrame.top + verticalPadding
                indicatorCurrentTop = currentTabFrame.top + verticalPadding
            } else {
                indicatorLastTop = 0
                indicatorCurrentTop = 0
            }
        } else if (VERTICAL == orientation) {
            // In a vertical strip, tabWidth is the indicator's length along y, so the indicator is
            // centred on the tab's centerY, mirroring the horizontal case.
            if (tabWidth > 0) {
                val lastCenterY = lastTabFrame.centerY()
                indicatorLastTop = lastCenterY - tabWidth / 2
                val currentCenterY = currentTabFrame.centerY()
                indicatorCurrentTop = currentCenterY - tabWidth / 2
            } else {
                indicatorLastTop = lastTabFrame.top + horizontalPadding
                indicatorCurrentTop = currentTabFrame.top + horizontalPadding
            }
        } else {
            indicatorLastTop = 0
            indicatorCurrentTop = 0
        }
        return indicatorLastTop + ((indicatorCurrentTop - indicatorLastTop) * animationProgress).toInt()
    }

    /**
     * Dispatch into children. First we call super#dispatchDraw, then draw indicator
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so that the indicator lands on top of them.
        super.dispatchDraw(canvas)
        //If tab item indicator box is ready, draw indicator box
        if (childCount > 0 && tabImage != null) {
            tabImage!!.apply {
                val lastTabFrame = Rect()
                // getHitRect gives the child's frame in this layout's coordinates, which is the
                // space the indicator bounds are computed in. Both positions must index existing
                // children.
                val lastTabView = getChildAt(lastPosition)
                lastTabView.getHitRect(lastTabFrame)
                val currentTabFrame = Rect()
                val currentTabView = getChildAt(selectPosition)
                currentTabView.getHitRect(currentTabFrame)
                setBounds(computeIndicatorLeft(lastTabFrame, currentTabFrame),
                        computeIndicatorTop(lastTabFrame, currentTabFrame),
                        computeIndicatorRight(lastTabFrame, currentTabFrame),
                        computeIndicatorBottom(lastTabFrame, currentTabFrame))
                draw(canvas)
            }
        }
    }

    /**
     * Per-child settings read from the child's XML attributes: which template the child is and how
     * a click changes its selected state. The defaults are TEMPLATE_NONE and CHOICE_SINGLE.
     */
    class LayoutParams : LinearLayout.LayoutParams {

        var templateViewType = defaultTemplateView
        var choiceMode = defaultChoiceMode

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLinearLayout)
            templateViewType = typedArray.getInt(R.styleable.TabLinearLayout_layout_templateView, defaultTemplateView)
            choiceMode = typedArray.getInt(R.styleable.TabLinearLayout_layout_choiceMode, defaultChoiceMode)
            typedArray.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    /**
     * Get the currently selected tab item position realtime
     *
     * @return selectPosition
     */
    fun getSelectPosition(): Int {
        return selectPosition
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parentView = parent
        if (parentView is ViewGroup) {
            // This is applied again on attach because the parent is null while init calls
            // setTabMode. MODE_OVERLAP draws past this view's bounds, which only shows if the
            // parent does not clip.
            parentView.clipChildren = MODE_OVERLAP != tabMode
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var i = 0
        val lastIndex = childCount - 1
        while (i <= lastIndex) {
            val childView = getChildAt(i)
            // The cast relies on inflated children getting this class's LayoutParams through
            // generateLayoutParams(AttributeSet).
            val layoutParams = childView!!.layoutParams as LayoutParams
            // A template is registered only when the view type matches the declared template type;
            // a mismatch is skipped without error.
            if (TEMPLATE_TEXT == layoutParams.templateViewType && childView is TextView)
                templateViews.append(layoutParams.templateViewType, childView)
            else if (TEMPLATE_IMAGE == layoutParams.templateViewType && childView is ImageView)
                templateViews.append(layoutParams.templateViewType, childView)
            val choiceMode = layoutParams.choiceMode
            // Initial states: single and toggle tabs are selected only at selectPosition (0 unless
            // it was changed earlier). CHOICE_MULTIPLE children keep the state they were inflated
            // with.
            if (choiceMode == CHOICE_SINGLE || choiceMode == CHOICE_TOGGLE) {
                childView.isSelected = i == selectPosition
            } else if (choiceMode == CHOICE_NONE) {
                childView.isSelected = false
            } else if (choiceMode == CHOICE_ALWAYS_SELECTED) {
                childView.isSelected = true
            }
            i += 1
        }
    }

    override fun removeView(view: View) {
        val index = indexOfChild(view)
        // Removing the selected tab first moves selection to 0. The animation is skipped and the
        // listener is called before the view is gone. A tab removed before the selected, last or
        // mutex tab moves that position back by one, so it keeps pointing at the same tab.
        if (selectPosition == index && childCount > 0) {
            setCurrentPosition(0)
        }
        // indexOfChild returns -1 for a view that is not a child, and the range 0 until position
        // excludes -1, so such a call shifts nothing.
        if (index in 0 until selectPosition) selectPosition -= 1
        if (index in 0 until lastPosition) lastPosition -= 1
        if (index in 0 until lastMutexPosition) lastMutexPosition -= 1
        super.removeView(view)
    }

    override fun removeViewAt(index: Int) {
        // This keeps the same bookkeeping as removeView, keyed directly by index.
        if (selectPosition == index && childCount > 0) {
            setCurrentPosition(0)
        }
        // Example: with tabs 0 to 3 and tab 3 selected, removeViewAt(1) moves selectPosition to 2.
        // After a reset to 0 above, selectPosition and lastPosition are both 0 and no longer
        // shift.
        if (index in 0 until selectPosition) selectPosition -= 1
        if (index in 0 until lastPosition) lastPosition -= 1
        if (index in 0 until lastMutexPosition) lastMutexPosition -= 1
        super.removeViewAt(index)
    }

    /**
     * Set selected tab item current realtime
     */
    fun setCurrentPosition(currentPosition: Int) {
        // Jumps without animation. lastPosition is set equal to selectPosition, so the blend in
        // the computeIndicator methods lands on the new tab whatever animationProgress is, and the
        // listener receives the same value for both positions. Choice modes are not applied here.
        selectPosition = currentPosition
        lastPosition = selectPosition
        val currentSelectView = getChildAt(selectPosition)
        if (onSelectListener != null) {
            onSelectListener!!.onSelect(currentSelectView, selectPosition, lastPosition)
        }
        invalidate()
    }

    fun setHorizontalPadding(horizontalPadding: Int) {
        this.horizontalPadding = horizontalPadding
        invalidate()
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    /**
     * Set select tab item position, the indicator moves with animation when the position changes
     */
    fun setSelectPosition(position: Int) {
        val currentTabView = getChildAt(position)
        // Reselecting the current tab starts no animation but still runs applyChoiceMode, so a
        // CHOICE_TOGGLE or CHOICE_MULTIPLE tab flips on a repeated call.
        if (position != selectPosition) {
            // Cancelling stops update callbacks from the previous animator, so only one selection
            // animator runs at a time.
            selectAnimator?.cancel()
            selectPosition = position
            // A ValueAnimator given a single value runs from 0 to that value, here from 0 to 1.
            // lastPosition is not touched in this method, so the indicator travels from the
            // current origin tab to position.
            val animator = ValueAnimator.ofFloat(1f).apply {
                addUpdateListener(TabIndicatorUpdateListener(this@TabLinearLayout))
                addListener(SelectAnimatorListener(this@TabLinearLayout, position))
                start()
            }
            selectAnimator = animator //set to cache
        }
        applyChoiceMode(currentTabView, selectPosition)
        if (onSelectListener != null) {
            // The listener is told of every call, including reselection of the same tab.
            onSelectListener!!.onSelect(currentTabView, selectPosition, lastPosition)
        }
    }

    fun setTabHeight(tabHeight: Int) {
        this.tabHeight = tabHeight
        invalidate()
    }

    fun setTabImage(tabImage: Drawable?) {
        // Null turns off indicator drawing in dispatchDraw.
        this.tabImage = tabImage
        invalidate()
    }

    fun setTabMode(tabMode: Int) {
        // Only the parent is adjusted here; while the view is detached, onAttachedToWindow applies
        // the same rule later.
        this.tabMode = tabMode
        val parentView = parent
        if (parentView is ViewGroup) {
            parentView.clipChildren = MODE_OVERLAP != tabMode
        }
        invalidate()
    }

    fun setTabText(index: Int, @StringRes resId: Int) {
        val lastIndex = childCount - 1
        // Indexes outside the children are ignored, and so are children that are not TextViews.
        if (index < 0 || lastIndex < index) return
        val childView = getChildAt(index)
        if (childView != null && childView is TextView) {
            childView.setText(resId)
        }
    }

    fun setTabText(index: Int, text: String) {
        val lastIndex = childCount - 1
        if (index < 0 || lastIndex < index) return
        val childView = getChildAt(index)
        if (childView != null && childView is TextView) {
            childView.text = text
        }
    }

    fun setTabWidth(tabWidth: Int) {
        this.tabWidth = tabWidth
        invalidate()
    }

    fun setVerticalPadding(verticalPadding: Int) {
        this.verticalPadding = verticalPadding
        invalidate()
    }

    /**
     * Nest class
     *
     *
     * Callback interface from the <tt>TabLinearLayout</tt> to tab select listener<p/>
     */
    interface OnSelectListener {
        /**
         * Called when a tab item is selected or deselected
         *
         * @param v       The tab item view that was selected or deselected
         * @param selectPosition The currently selected tab item
         * @param lastSelectPosition The last selected tab item
         */
        fun onSelect(v: View, selectPosition: Int, lastSelectPosition: Int)
    }

    /**
     * The left edge mirrors computeIndicatorRight. A horizontal tab frame with left 100, right 200
     * and tabWidth 40 gives centerX 150 and left 130; with tabWidth 0 and horizontalPadding 8 it
     * gives 108. Vertically, MODE_NORMAL places a bar tabHeight thick that ends verticalPadding
     * inside the right edge.
     */
    fun computeIndicatorLeft(lastTabFrame: Rect, currentTabFrame: Rect): Int {
        val indicatorLastLeft: Int
        val indicatorCurrentLeft: Int
        if (orientation == HORIZONTAL) {
            if (tabWidth > 0) {
                indicatorLastLeft = lastTabFrame.centerX() - tabWidth / 2
                indicatorCurrentLeft = currentTabFrame.centerX() - tabWidth / 2
            } else {
                indicatorLastLeft = lastTabFrame.left + horizontalPadding
                indicatorCurrentLeft = currentTabFrame.left + horizontalPadding
            }
        } else if (VERTICAL == orientation) {
            if (tabMode == MODE_NORMAL) {
                indicatorLastLeft = lastTabFrame.right - verticalPadding - tabHeight
                indicatorCurrentLeft = currentTabFrame.right - verticalPadding - tabHeight
            } else if (tabMode == MODE_OVERLAP) {
                indicatorLastLeft = lastTabFrame.right + verticalPadding
                indicatorCurrentLeft = currentTabFrame.right + verticalPadding
            } else if (tabMode == MODE_INSET) {
                indicatorLastLeft = lastTabFrame.left + verticalPadding
                indicatorCurrentLeft = currentTabFrame.left + verticalPadding
            } else {
                indicatorLastLeft = 0
                indicatorCurrentLeft = 0
            }
        } else {
            indicatorLastLeft = 0
            indicatorCurrentLeft = 0
        }
        return indicatorLastLeft + ((indicatorCurrentLeft - indicatorLastLeft) * animationProgress).toInt()
    }

    /**
     * The default, XML and conversion factories all produce this class's LayoutParams, so
     * choiceMode and templateViewType exist on every child built with them.
     */
    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(params: ViewGroup.LayoutParams): LinearLayout.LayoutParams {
        return LayoutParams(params)
    }

    /**
     * CHOICE_SINGLE always selects and CHOICE_TOGGLE flips; both then clear the previous exclusive
     * tab through setMutexPosition. CHOICE_MULTIPLE flips without touching other tabs, and
     * CHOICE_NONE and CHOICE_ALWAYS_SELECTED force their state. Views without this class's
     * LayoutParams are left unchanged.
     */
    fun applyChoiceMode(selectView: View, selectPosition: Int) {
        val layoutParams = selectView.layoutParams
        if (layoutParams is LayoutParams) {
            val choiceMode = layoutParams.choiceMode
            if (choiceMode == CHOICE_SINGLE) {
                selectView.isSelected = true
                setMutexPosition(selectPosition)
            } else if (choiceMode == CHOICE_TOGGLE) {
                selectView.isSelected = !selectView.isSelected
                setMutexPosition(selectPosition)
            } else if (choiceMode == CHOICE_MULTIPLE) {
                selectView.isSelected = !selectView.isSelected
            } else if (choiceMode == CHOICE_NONE) {
                selectView.isSelected = false
            } else if (choiceMode == CHOICE_ALWAYS_SELECTED) {
                selectView.isSelected = true
            }
        }
    }

    /**
     * Example: tab 0 holds the selection and tab 2 is chosen in CHOICE_SINGLE; child 0 is
     * deselected and lastMutexPosition becomes 2. The range check skips the deselect when the old
     * index no longer names a child. Choosing the same tab again does nothing here.
     */
    fun setMutexPosition(mutexPosition: Int) {
        if (mutexPosition != lastMutexPosition) {
            val lastIndex = childCount - 1
            if (lastMutexPosition in 0..lastIndex) {
                val childView = getChildAt(lastMutexPosition)
                childView.isSelected = false
            }
            lastMutexPosition = mutexPosition
        }
    }

    /**
     * In horizontal MODE_INSET the bottom is the frame bottom minus verticalPadding, so together
     * with the top from computeIndicatorTop the indicator fills the tab, inset on both sides.
     * Vertical mode mirrors computeIndicatorRight along y. An unmatched orientation or mode keeps
     * the 0 defaults.
     */
    fun computeIndicatorBottom(lastTabFrame: Rect, currentTabFrame: Rect): Int {
        var indicatorLastBottom = 0
        var indicatorCurrentBottom = 0
        if (orientation == HORIZONTAL) {
            if (tabMode == MODE_NORMAL) {
                indicatorLastBottom = lastTabFrame.bottom - verticalPadding
                indicatorCurrentBottom = currentTabFrame.bottom - verticalPadding
            } else if (tabMode == MODE_OVERLAP) {
                indicatorLastBottom = lastTabFrame.bottom + verticalPadding + tabHeight
                indicatorCurrentBottom = currentTabFrame.bottom + verticalPadding + tabHeight
            } else if (tabMode == MODE_INSET) {
                indicatorLastBottom = lastTabFrame.bottom - verticalPadding
                indicatorCurrentBottom = currentTabFrame.bottom - verticalPadding
            }
        } else if (VERTICAL == orientation) {
            if (tabWidth > 0) {
                indicatorLastBottom = lastTabFrame.centerY() + tabWidth / 2
                indicatorCurrentBottom = currentTabFrame.centerY() + tabWidth / 2
            } else {
                indicatorLastBottom = lastTabFrame.bottom - horizontalPadding
                indicatorCurrentBottom = currentTabFrame.bottom - horizontalPadding
            }
        }
        return indicatorLastBottom + ((indicatorCurrentBottom - indicatorLastBottom) * animationProgress).toInt()
    }

    /**
     * These constants are compared directly with the integers read from the tll_tabMode,
     * layout_templateView and layout_choiceMode attributes.
     */
    companion object {

        /**
         * <tt>Tab</tt> mode about a special style tab. Default choices #{link MODE_NORMAL}
         */
        val MODE_NORMAL = 0
        val MODE_OVERLAP = 1
        val MODE_INSET = 2
        /**
         * <tt>Tab</tt> Set template view type.
         */
        val TEMPLATE_NONE = 0
        val TEMPLATE_TEXT = 1
        val TEMPLATE_IMAGE = 2
        /**
         * Tab item can be selected into mode
         */
        val CHOICE_SINGLE = 1
        val CHOICE_MULTIPLE = 2
        val CHOICE_NONE = 3
        val CHOICE_ALWAYS_SELECTED = 4
        val CHOICE_TOGGLE = 5

        /**
         * These let helpers outside the class write private animation state. Neither call
         * invalidates, so the caller must request a redraw for the change to show.
         */
        @JvmStatic
        fun setAnimationProgress(tabLinearLayout: TabLinearLayout, animationProgress: Float) {
            tabLinearLayout.animationProgress = animationProgress
        }

        @JvmStatic
        fun setLastPosition(tabLinearLayout: TabLinearLayout, lastPosition: Int) {
            tabLinearLayout.lastPosition = lastPosition
        }

        val defaultChoiceMode
            get() = CHOICE_SINGLE

        val defaultTemplateView: Int
            get() = TEMPLATE_NONE
    }
}
