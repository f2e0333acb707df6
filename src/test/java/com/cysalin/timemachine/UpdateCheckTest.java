/*
 * Checks the update prompt that MainActivity shows from version info it fetches over HTTP from the
 * loopback address. startMain writes the JSON to a temporary file and starts ConfigServer on a
 * free port with it. It points the timemachine.baseUrl system property at that port. It also makes
 * RxJava's io scheduler run work at once, so the request and its answer are done when the main
 * looper idles. tearDown stops the server and restores the property and the RxJava hooks, since
 * both are process-wide and would carry into later tests.
 */
package com.cysalin.timemachine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity asks the stand-in config server on 127.0.0.1 for a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * Read when each test instance is built, before startMain changes it, so tearDown can put back
     * the configured address.
     */
    private final String defaultBaseUrl = System.getProperty("timemachine.baseUrl");

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.setProperty("timemachine.baseUrl", defaultBaseUrl);
        RxJavaHooks.reset();
    }

    /**
     * Starts MainActivity against a server serving the given UpdateInfo JSON (null: no data file),
     * with the request run at once so the answer is in when the main looper idles.
     */
    private MainActivity startMain(String updateInfo) throws Exception {
        // The file is written only for non-null input; with null the server gets a path that does
        // not exist, which the failing-request test uses.
        Path data = folder.getRoot().toPath().resolve("update.json");
        if (updateInfo != null) {
            Files.write(data, updateInfo.getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the system choose a free port, and the real port is read back from the
        // server address on the next line.
        server = ConfigServer.start(0, data);
        System.setProperty("timemachine.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Without this hook the request would finish on a background thread after the assertions
        // had already run.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The tests expect a dialog for version codes 2 and 3 and none for 1, and treat 1 as the app's
     * own version.
     */
    private static String info(int versionCode, boolean force) {
        return "{\"versionInfo\":{\"version\":\"1.1.0\",\"versionCode\":" + versionCode
                + ",\"updateForce\":" + force + ",\"updateInfo\":\"修复已知问题\","
                + "\"apk\":\"http://127.0.0.1/tm.apk\"}}";
    }

    @Test
    public void newerVersionShowsDialogWhoseButtonOpensTheApkLink() throws Exception {
        startMain(info(2, false));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // Views.tap idles the main looper after the click, so the dialog's dismissal and the
        // browser start are complete before the checks.
        Views.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/tm.apk", browser.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        MainActivity main = startMain(info(3, true));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update hides the negative button and ignores back. The positive button still
        // opens the link, but the dialog stays up and MainActivity does not finish.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        Views.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("http://127.0.0.1/tm.apk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        startMain(info(1, false));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedRequestShowsNothing() throws Exception {
        // The server answers 500 without its data file.
        startMain(null);
        assertNull(ShadowDialog.getLatestDialog());
        // Nulling the field keeps tearDown from stopping this server a second time.
        server.stop(0);
        server = null;

        // Nothing listens on the default test address.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The failed request reaches the main thread only after the looper idles; no dialog means
        // the error is dropped without a prompt.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
