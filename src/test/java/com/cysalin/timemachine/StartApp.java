/*
 * Launches the app as its launcher would, gets through first launch, then prints the screen that
 * results and draws it to a PNG. start asks the package manager for the launch intent and builds
 * that activity with launch. If a dialog is showing, it clicks the matching text in it via
 * findText. It then lets the main looper run and follows at most one activity that was started.
 * print walks the visible view tree and prints each non-empty TextView text, both for the dialog
 * and for the final screen. The output path is relative to the working directory.
 */
package com.cysalin.timemachine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the manifest's launcher activity as the platform does,
 * agrees to the first-launch dialog, lets the splash pass, then prints the screen that is up and
 * writes target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The package manager resolves the manifest's launcher activity for the app's own package,
        // so no activity class is named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
            // findText returns null when no TextView's whole text matches, and performClick then
            // throws, so the run fails on a showing dialog without that text.
            findText(dialog.getWindow().getDecorView(), "同意").performClick();
        }
        // Advancing the main looper two seconds runs delayed posts, such as a splash timer, before
        // the started activity is looked for.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // getNextStartedActivity consumes the recorded intent, and only this one hop is followed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = launch(next);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root);
        dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top");
            print(dialog.getWindow().getDecorView());
        }
        // Measuring and laying out the decor view at the display size with EXACTLY specs gives it
        // real bounds, because a view of zero size draws nothing.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png");
    }

    /**
     * The intent must name a component, or getComponent is null; asSubclass throws
     * ClassCastException for a class that is not an Activity. setup drives create, start and
     * resume with this intent as the activity's intent.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is invisible or gone ends the walk there, so hidden subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View findText(View view, String text) {
        // Only an exact match of the whole text counts, the first in depth-first child order;
        // unlike print, hidden views are searched too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
