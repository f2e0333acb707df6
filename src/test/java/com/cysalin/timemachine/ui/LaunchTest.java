/*
 * Robolectric tests of the splash screen started with the package's launch intent, its
 * first-launch agreement dialog and its delayed move to MainActivity, plus the about and feedback
 * screens. SettingsUtils' first-launch flag decides whether the dialog shows: agreeing clears the
 * flag, and declining kills the process and leaves the flag set. Time is moved by idling the main
 * looper for set spans, so the two-second delay is checked on both sides.
 */
package com.cysalin.timemachine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalin.timemachine.MainActivity;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.Views;
import com.cysalin.timemachine.support.SettingsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch and the agreement, the about page and the feedback page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Activity launch() {
        // The launch intent comes from the package manager, as a launcher would fire it, and the
        // splash screen is built with it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchAgreeClearsFlagAndOpensMainAfterTwoSeconds() {
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Views.tap(dialog.findViewById(R.id.bottom_btn));
        assertFalse(dialog.isShowing());
        assertFalse(SettingsUtils.isFirstLaunch(splash));
        // After 1900 ms nothing has started yet; the next 100 ms reaches two seconds, and then the
        // intent to MainActivity appears.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it afterwards.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash screen's own intent, and its window must contain
        // the text "设置".
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(Views.findText(main.getWindow().getDecorView(), "设置"));
    }

    @Test
    public void firstLaunchDeclineEndsTheProcess() {
        Activity splash = launch();
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.top_btn));
        // ShadowProcess records the kill of the test's own pid instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The flag stays set, so the next launch shows the dialog again.
        assertTrue(SettingsUtils.isFirstLaunch(splash));
    }

    @Test
    public void agreementLinksOpenTheirPagesWhoseBackCloses() {
        Activity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The loop pairs the i-th span with pages[i], so the first link must open
        // UserAgreeActivity and the second PrivacyActivity.
        assertEquals(2, links.length);

        Class<?>[] pages = {UserAgreeActivity.class, PrivacyActivity.class};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // asSubclass gives the Class<?> the Activity bound that buildActivity needs.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            Views.tap(page.findViewById(R.id.ic_back));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void laterLaunchOpensMainAfterTwoSecondsWithoutDialog() {
        // The flag is cleared before launch, so no dialog is made and getLatestDialog stays null.
        SettingsUtils.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndOpensPrivacyUrlInBrowser() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());

        Views.tap(about.findViewById(R.id.about_privacy));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://about.example/privacy", browser.getDataString());
    }

    @Test
    public void feedbackRefusesBlankTextAndAcceptsText() {
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText input = feedback.findViewById(R.id.edit_feed_back);
        // Text of only spaces counts as blank: a toast shows and the screen stays open.
        input.setText("   ");
        Views.tap(feedback.findViewById(R.id.commit_feed));
        assertEquals("请编写您的反馈意见！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        input.setText("希望增加提醒铃声");
        Views.tap(feedback.findViewById(R.id.commit_feed));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // Real text gives a success toast and finishes the screen.
        assertTrue(feedback.isFinishing());
    }
}
