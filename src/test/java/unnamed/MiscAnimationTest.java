package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MiscAnimationTest {

    @Test
    public void keyframeSetsInterpolateValues() {
        KeyframeSet evenlySpaced = KeyframeSet.ofFloat(0f, 10f, 40f);
        assertEquals(5f, (Float) evenlySpaced.getValue(0.25f), 0.001f);
        assertEquals(25f, (Float) evenlySpaced.getValue(0.75f), 0.001f);
        assertEquals(0f, (Float) evenlySpaced.getValue(0f), 0.001f);
        assertEquals(40f, (Float) evenlySpaced.clone().getValue(1f), 0.001f);

        KeyframeSet twoValues = KeyframeSet.ofFloat(100f, 200f);
        assertEquals(150f, (Float) twoValues.getValue(0.5f), 0.001f);
    }

    @Test
    public void colorEvaluatorInterpolatesEachChannel() {
        // opaque black to transparent white, half way: every channel meets in the middle
        assertEquals(0x807F7F7F, new ColorEvaluator().evaluate(0.5f, 0xFF000000, 0x00FFFFFF));
        assertEquals(0xFF204060, new ColorEvaluator().evaluate(0f, 0xFF204060, 0x00FFFFFF));
    }
}
