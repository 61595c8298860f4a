/*
 * When run, this refreshes the listener's target if the layout already has a current listener;
 * otherwise it attaches the given listener to the layout.
 */
package unnamed

import cz.zalrefen.guide.GuideLayout

class GuideLayoutTask(layout: GuideLayout, listener: GuideLayout.GuideListener) : Runnable
{
    private val layout = layout
    private val listener = listener
    override fun run()
    {
        if (null != GuideLayout.currentListener(layout))
        {
            listener.target()
            listener.target().refresh()
            return
        }
        GuideLayout.attach(layout, listener)
    }
}
