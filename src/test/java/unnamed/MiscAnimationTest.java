/*
 * Robolectric tests that check several animation helpers by their outputs. They cover float
 * keyframe interpolation, per-channel colour blending and a scroll-x property. They also cover
 * which glyphs a text change animates out and in, a transform animation built from a tree of
 * element animations, and the splitting of laid-out text into per-character drawables.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.zalrefen.guide.element.PageLayout;
import cz.zalrefen.textview.BaseTextView;

@RunWith(RobolectricTestRunner.class)
public class MiscAnimationTest {

    @Test
    public void keyframeSetsInterpolateValues() {
        // Three values sit at fractions 0, 0.5 and 1. So 0.25 is halfway through the first span (0
        // to 10 gives 5), and 0.75 is halfway through the second (10 to 40 gives 25).
        KeyframeSet evenlySpaced = KeyframeSet.ofFloat(0f, 10f, 40f);
        assertEquals(5f, (Float) evenlySpaced.getValue(0.25f), 0.001f);
        assertEquals(25f, (Float) evenlySpaced.getValue(0.75f), 0.001f);
        assertEquals(0f, (Float) evenlySpaced.getValue(0f), 0.001f);
        // The clone must keep the keyframes, so fraction 1 still lands on the last value, 40.
        assertEquals(40f, (Float) evenlySpaced.clone().getValue(1f), 0.001f);

        // Two values make a single span, and half of 100 to 200 is 150.
        KeyframeSet twoValues = KeyframeSet.ofFloat(100f, 200f);
        assertEquals(150f, (Float) twoValues.getValue(0.5f), 0.001f);
    }

    @Test
    public void colorEvaluatorInterpolatesEachChannel() {
        // opaque black to transparent white, half way: every channel meets in the middle
        assertEquals(0x807F7F7F, new ColorEvaluator().evaluate(0.5f, 0xFF000000, 0x00FFFFFF));
        // Half of each 255 step is 127.5, and the expected half-way colour matches cutting that
        // step to 127 before adding it to the start: alpha gives 255 - 127 = 128 (0x80) and each
        // colour channel gives 0 + 127 = 127 (0x7F). At fraction 0 the start colour comes back
        // unchanged.
        assertEquals(0xFF204060, new ColorEvaluator().evaluate(0f, 0xFF204060, 0x00FFFFFF));
    }

    @Test
    public void theScrollPropertyScrollsTheView() {
        // The property writes through to the view's own scrollX and reads it back as an Integer.
        View view = new View(RuntimeEnvironment.getApplication());
        new ViewScrollXProperty("scrollX").set(view, 30);
        assertEquals(30, view.getScrollX());
        // A second, new property instance reads the same 30, so the value is held by the view, not
        // by the property object.
        assertEquals(Integer.valueOf(30), new ViewScrollXProperty("scrollX").get(view));
    }

    /**
     * Builds a 10 by 10 box on the given row, with y from 10 times row to 10 more and x from left
     * to left + 10. Glyphs sharing a row and a left edge therefore cover the same square.
     */
    private static TextDrawable glyph(String text, int row, int left) {
        TextDrawable drawable = new TextDrawable(text, new TextPaint());
        drawable.setLine(row);
        drawable.getRect().set(left, row * 10, left + 10, row * 10 + 10);
        return drawable;
    }

    @Test
    public void aTextChangeTakesTheOldGlyphsOutAndBringsTheNewOnesIn() {
        List<TextDrawable> out = new ArrayList<>();
        List<TextDrawable> in = new ArrayList<>();
        TextDiffAnimator animator = new TextDiffAnimator();
        // Each callback records the glyph it is given; the returned animators are not inspected.
        animator.setTextAnimator(new TextAnimator() {
            @Override
            public Animator animateIn(TextDrawable drawable) {
                in.add(drawable);
                return ValueAnimator.ofFloat(0f, 1f);
            }

            @Override
            public Animator animateOut(TextDrawable drawable) {
                out.add(drawable);
                return ValueAnimator.ofFloat(1f, 0f);
            }
        });
        // row 0: the glyphs overlap; row 1: the new glyph lies right of the old one, overlapping none
        TextDrawable a = glyph("a", 0, 0), b = glyph("b", 1, 0), c = glyph("c", 0, 0), d = glyph("d", 1, 20);
        // Both old glyphs go out and both new ones come in, each in list order. This holds on the
        // row where they overlap and on the row where they do not.
        animator.animateChanges(new ArrayList<>(Arrays.asList(a, b)), new ArrayList<>(Arrays.asList(c, d)), 1);
        assertEquals(Arrays.asList(a, b), out);
        assertEquals(Arrays.asList(c, d), in);
    }

    @Test
    public void aGuideAnimationWhoseLastElementIsMissingStillPlaysTheOthers() {
        Context context = RuntimeEnvironment.getApplication();
        PageLayout page = new PageLayout(context);
        View title = new View(context);
        String name = "title";
        // The id is the identity hash of the name object, and that same object is passed to
        // setTargetId below.
        title.setId(System.identityHashCode(name));
        page.addView(title);
        ElementAnimation fade = new ElementAnimation(0, 2) {
            @Override
            public Animator createAnimator(PageLayout parent, View target) {
                return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
            }
        };
        fade.setTargetId(name);
        TransformAnimation missing = new TransformAnimation();
        missing.setTargetId("gone");
        TransformAnimation transform = new TransformAnimation();
        // The fade and the animation aimed at "gone" both hang under the transform's root node,
        // with the missing one last, which is the case under test.
        ElementAnimation.AnimationNode root = transform.getRootNode();
        root.getChildren().add(new ElementAnimation.AnimationNode(fade, root));
        root.getChildren().add(new ElementAnimation.AnimationNode(missing, root));
        AnimatorSet set = (AnimatorSet) transform.createAnimator(page, title);
        assertEquals(2, set.getChildAnimations().size()); // the fade and the (empty) set of the next level
    }

    /**
     * Native graphics mode lets StaticLayout measure and break the text for real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textStartingWithALineBreakIsSplitIntoCharacters() {
        BaseTextView view = new BaseTextView(RuntimeEnvironment.getApplication());
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        Layout layout = StaticLayout.Builder.obtain("\nab", 0, 3, paint, 200).build();
        List<TextDrawable> characters = new AnimatedTextDrawable(view).createCharacters(view, layout, 0, 0, paint);
        assertEquals(3, characters.size());
        assertEquals(1, characters.get(1).getLine());
    }
}
