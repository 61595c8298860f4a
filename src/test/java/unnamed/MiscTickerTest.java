package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscTickerTest {

    /** The end of a ticker's animation settles its columns on the new text and lays the view out again. */
    @Test
    public void animationEndSettlesTheTicker() {
        TickerView ticker = new TickerView(RuntimeEnvironment.getApplication());
        ticker.setCharacterLists(TickerUtils.provideNumberList());
        ticker.setText("7", false);
        ticker.measure(0, 0);
        ticker.layout(0, 0, ticker.getMeasuredWidth(), ticker.getMeasuredHeight());
        ticker.setText("1000", true);

        new TickerAnimatorListener(ticker).onAnimationEnd(null);
        assertEquals("1000", ticker.getText());
        ticker.measure(0, 0);
        assertTrue(ticker.getMeasuredWidth() > ticker.getWidth());
    }
}
