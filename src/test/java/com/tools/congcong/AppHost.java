package com.tools.congcong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host: what the phone does for the app, under Robolectric. It starts the manifest's launcher
 * activity, starts each activity that the app asks for, runs the loopers, and takes a person's
 * commands on standard input, one a line:
 * tap ID-OR-TEXT | longtap ID-OR-TEXT | type ID TEXT | touch ID X Y | wheel TEXT-OR-POSITION | contact NAME NUMBER | photo |
 * back | wait MS | screen | operator COMMAND | quit
 * An ID is an id name of the app's or of android's own (as screen prints it).
 * The API stand-in (stubs/server) is started beside it, with the store file given (else an empty one), and the
 * api.url setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;
    private int contacts;
    /** How many of the shown toasts screen has printed. */
    private int toastsSeen;
    /** What the app asked of another app of the phone (the contacts pick), until it is answered. */
    private Intent asked;

    public static void main(String[] args) throws IOException {
        int port = server.ApiServer.start(0, args.length > 0 ? args[0] : null);
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/");
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/");
        for (Failure failure : JUnitCore.runClasses(AppHost.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.ApiServer.stop();
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("> ");
        for (String line; (line = in.readLine()) != null; System.out.println("> ")) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": System.out.println(tap(line.trim().substring(4))); break;
                    case "longtap": System.out.println(longTap(line.trim().substring(8))); break;
                    case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "touch": String[] at = w[2].split("\\s+"); System.out.println(touch(w[1], Float.parseFloat(at[0]), Float.parseFloat(at[1]))); break;
                    case "wheel": System.out.println(wheel(line.trim().substring(6))); break;
                    case "contact": String[] c = line.trim().split("\\s+(?=\\S+$)"); System.out.println(contact(c[0].substring(7).trim(), c[1])); break;
                    case "photo": System.out.println(photo()); break;
                    case "back": back(); break;
                    case "wait": waitMs(Long.parseLong(w[1])); break;
                    case "screen": System.out.print(screen()); break;
                    case "operator": System.out.println(operator(line.trim().substring(9))); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("tap ID-OR-TEXT | longtap ID-OR-TEXT | type ID TEXT | touch ID X Y | wheel TEXT-OR-POSITION | "
                            + "contact NAME NUMBER | photo | back | wait MS | screen | operator COMMAND | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Starts the manifest's launcher activity, as the phone's launcher does; the user allows its permissions. */
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            System.out.println("for another app of the phone: " + intent);
            asked = intent;
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (current() != null) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** The app's process ends: its activities are destroyed, the one in front first. */
    public void end() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            (c.get().isFinishing() ? c : c.pause().stop()).destroy();
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs what is due on the main looper, starts the activities asked for and drops finished ones. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                Intent next = shadowOf(c.get()).getNextStartedActivity();
                if (next != null) {
                    try {
                        start(next);
                    } catch (ClassNotFoundException e) {
                        System.out.println("no activity for " + next);
                    }
                    changed = true;
                }
            }
            for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                if (c.get().isFinishing()) {
                    boolean top = c == stack.peek();
                    stack.remove(c);
                    (top ? c.pause().stop() : c).destroy();
                    if (top && !stack.isEmpty()) {
                        try {
                            shadowOf(stack.peek().get()).receiveResult(c.get().getIntent(),
                                    shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        } catch (RuntimeException notStartedForResult) {
                            // it was started with startActivity
                        }
                        stack.peek().restart().resume();
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets N ms pass: the app's clock, its loopers and its background work (real threads) run. */
    public void waitMs(long ms) {
        for (long done = 0; done < ms; done += 50) {
            try {
                Thread.sleep(Math.min(50, ms - done));
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(50, ms - done), TimeUnit.MILLISECONDS);
            settle();
        }
    }

    /** The latest dialog while it shows over the activity in front, else null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && owner == current() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The view with that id name, the app's or else android's own, else the visible view with that text. */
    public View find(String idOrText) {
        View root = root();
        for (String pkg : new String[] {current().getPackageName(), "android"}) {
            int id = current().getResources().getIdentifier(idOrText, "id", pkg);
            View byId = id == 0 ? null : root.findViewById(id);
            if (byId != null) {
                return byId;
            }
        }
        return byText(root, idOrText);
    }

    private View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view, as a finger does: the touch goes to the clickable view around it; a disabled view takes none. */
    public String tap(String idOrText) {
        return press(idOrText, false);
    }

    public String longTap(String idOrText) {
        return press(idOrText, true);
    }

    private String press(String idOrText, boolean longPress) {
        View view = find(idOrText);
        while (view != null && !(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a row of a list (a dialog's items too): the list hands the touch to its item click or long click
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int at = list.getPositionForView(view);
                if (longPress) {
                    list.getOnItemLongClickListener().onItemLongClick(list, view, at, list.getItemIdAtPosition(at));
                } else {
                    list.performItemClick(view, at, list.getItemIdAtPosition(at));
                }
                settle();
                return "tapped";
            }
            view = (View) view.getParent();
        }
        if (view == null || !view.isEnabled()) {
            return view == null ? "no such view" : "not enabled";
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        settle();
        return "tapped";
    }

    /** A finger down and up at X, Y pixels of the screen picture, on the view with that id: for views that read touches. */
    public String touch(String id, float x, float y) {
        View view = find(id);
        if (view == null) {
            return "no such view";
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x - at[0], y - at[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        return "touched";
    }

    /** Types into the field with that id, or into the first field inside that view (a field with a counter). */
    public void type(String id, String text) {
        first(find(id), EditText.class).setText(text);
        settle();
    }

    /** Turns the wheel of the picker that shows to the value with TEXT, else to POSITION (from 0). */
    public String wheel(String value) {
        NumberPicker wheel = first(root(), NumberPicker.class);
        if (wheel == null) {
            return "no wheel";
        }
        String[] labels = wheel.getDisplayedValues();
        int at = labels == null ? -1 : Arrays.asList(labels).indexOf(value);
        wheel.setValue(wheel.getMinValue() + (at >= 0 ? at : Integer.parseInt(value)));
        settle();
        return "turned to " + (labels == null ? wheel.getValue() : labels[wheel.getValue() - wheel.getMinValue()]);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Answers the waiting contacts pick as the phone's contacts app does: a phone data row holding
     * NAME and NUMBER, handed to the screen that asked.
     */
    public String contact(String name, String number) {
        if (asked == null || !Intent.ACTION_PICK.equals(asked.getAction())) {
            return "no contacts pick is waiting";
        }
        Uri uri = Uri.parse("content://com.android.contacts/data/" + ++contacts);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        cursor.setResults(new Object[][]{{name, number}});
        shadowOf(current().getContentResolver()).setCursor(uri, cursor);
        return answer(new Intent().setData(uri), "picked");
    }

    /** Answers the waiting camera as the phone's camera app does: a picture (a grey frame) in the file that the app named. */
    public String photo() throws IOException {
        if (asked == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            return "no camera is waiting";
        }
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (OutputStream file = current().getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        return answer(null, "taken");
    }

    private String answer(Intent result, String done) {
        shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, result);
        asked = null;
        settle();
        return done;
    }

    /** The back key, down and up, as the device sends it to the dialog or the activity in front. */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                current().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    /**
     * The current activity or dialog and the texts of its visible views, then the toasts shown since the
     * previous screen; a PNG where it can draw.
     */
    public String screen() {
        Dialog dialog = dialog();
        StringBuilder out = new StringBuilder(current() == null ? "no activity" : current().getClass().getName());
        if (dialog != null) {
            out.append(" / dialog");
        }
        out.append('\n');
        texts(root(), out);
        // a copy: the app shows some toasts from its own threads
        List<Toast> toasts = new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts());
        for (Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            out.append("toast: ").append(toast.getView() == null
                    ? ReflectionHelpers.getField(shadowOf(toast), "text") : words(toast.getView())).append('\n');
        }
        toastsSeen = toasts.size();
        try {
            View root = root();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/screen-" + (++shots) + ".png";
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            out.append("(picture: ").append(file).append(")\n");
        } catch (Exception | LinkageError e) {
            out.append("(no picture: ").append(e).append(")\n");
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            out.append("  [").append(name).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts inside a view, joined by spaces. */
    private static String words(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = words(((ViewGroup) view).getChildAt(i));
            all.append(all.length() > 0 && !text.isEmpty() ? " " : "").append(text);
        }
        return all.toString();
    }

    /** Hands a staff decision (approve, refuse, disburse, paid ...) to the API stand-in. */
    public String operator(String command) throws IOException {
        URL url = new URL(System.getProperty("api.url") + "operator/" + command.trim().replaceAll("\\s+", "/"));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
