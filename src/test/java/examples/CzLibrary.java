/*
 * Inflates the czlib_widgets layout into an activity and sets values on several widgets. It then
 * lets the main looper run 2 s of queued work and prints fields the widgets computed from those
 * values. Last, it draws the content root into an ARGB bitmap and saves it as a PNG. The setters
 * must run before the idle step, and the idle step before the reads, or the printed fields may
 * still hold their earlier values.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cz.library.R;
import com.cz.library.widget.IndicateLayout;
import com.cz.library.widget.LabelLinearLayout;
import com.cz.library.widget.LabelRelativeLayout;
import com.cz.library.widget.OvalDialView;
import com.cz.library.widget.ProgressView;
import com.cz.library.widget.SuperTextView;
import com.cz.library.widget.TabLinearLayout;
import com.cz.library.widget.drawable.DrawableBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The com.cz.library widgets of res/layout/czlib_widgets.xml on a screen: sets a few values as a
 * caller would, prints what the widgets computed and draws them into target/czlib-widgets.png.
 * Run: bash build/example.sh CzLibrary
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h1000dp")
public class CzLibrary {

    @Test
    public void show() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The widget ids used below all come from this layout, so it must be set before any
        // findViewById call.
        activity.setContentView(R.layout.czlib_widgets);

        ProgressView progress = activity.findViewById(R.id.czlib_progress);
        progress.setLevelValueTo(64);
        OvalDialView dial = activity.findViewById(R.id.czlib_dial);
        dial.setLevelValueTo(625);
        TabLinearLayout tabs = activity.findViewById(R.id.czlib_tabs);
        // Clicks the second child, as a user tapping the tab would.
        tabs.getChildAt(1).performClick();
        IndicateLayout<?> steps = activity.findViewById(R.id.czlib_indicate);
        // Index 1 is passed to setSelectStartIndex. The later printout reads it back from the
        // selectStartIndex field.
        steps.setSelectStartIndex(1);
        ((LabelLinearLayout) activity.findViewById(R.id.czlib_label_linear)).setText("HOT");
        ((LabelRelativeLayout) activity.findViewById(R.id.czlib_label_relative)).setText("NEW");
        // Builds a white background with a 2 px gray stroke and 8 px padding for the edit field.
        activity.findViewById(R.id.czlib_edit).setBackground(DrawableBuilder.create()
                .setColor(Color.WHITE).setStrokeColor(Color.GRAY).setStrokeWidth(2).setPadding(8).build());
        // Runs main-looper tasks that fall due within the next 2 s of simulated time, so the work
        // posted by the setters above has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        SuperTextView phone = activity.findViewById(R.id.czlib_super);
        System.out.println("SuperTextView: \"" + phone.getExtText() + "\" takes " + phone.getPaddingLeft()
                + " px left of \"" + phone.getText() + "\"");
        System.out.println("ProgressView: " + progress.currentValue + " of " + progress.getMaxValue()
                + " draws an arc of " + progress.degrees + " degrees");
        System.out.println("OvalDialView: " + dial.getCurrentLevelValue() + " between " + dial.getMinLevelValue()
                + " and " + dial.getMaxLevelValue() + " turns the dial " + dial.currentAngle + " degrees");
        System.out.println("IndicateLayout: steps 0 to " + steps.selectStartIndex + " of " + steps.getChildCount() + " done");

        // android.R.id.content holds the inflated layout as its first child. That child's measured
        // size sets the bitmap size.
        View root = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the cards place their inset background on the second draw
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        // The tab indicator bounds are read after the draws, so they show the values in place once
        // drawing has happened.
        System.out.println("TabLinearLayout: tab " + tabs.getSelectPosition() + " (" + ((TextView) tabs.getChildAt(1)).getText()
                + ") selected, indicator at " + tabs.tabImage.getBounds().toShortString());
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/czlib-widgets.png")) {
            // PNG is lossless, so Android ignores the quality argument of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/czlib-widgets.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
