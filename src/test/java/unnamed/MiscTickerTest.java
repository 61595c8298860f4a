package unnamed;

import static org.junit.Assert.assertEquals;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscTickerTest {

    /** The end of a ticker's animation reaches its column manager and relayout, which TickerView keeps private. */
    @Test
    public void animationEndSettlesTheTicker() {
        TickerView ticker = new TickerView(RuntimeEnvironment.getApplication());
        ticker.setCharacterLists(TickerUtils.provideNumberList());
        ticker.setText("1000", true);

        new TickerAnimatorListener(ticker).onAnimationEnd(null);
        assertEquals("1000", ticker.getText());
    }
}
