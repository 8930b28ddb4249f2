/*
 * Sets up every screen test. Each test gets a fresh course server and a cleared signed-in user
 * before it runs, and both servers are stopped after it. Tests start screens with Robolectric and
 * drive them with click and type. Because server answers arrive on other threads, tests poll with
 * await and awaitNext, which advance the main looper between checks. fakeServer may repoint the
 * hub.server property to answers the test writes itself, and login chains the helpers to reach the
 * main screen as a given user.
 */
package com.learning.hub;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.learning.hub.app.MyApplication;
import com.learning.hub.ui.activity.LoginActivity;
import com.learning.hub.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import courseserver.CourseServer;

/**
 * Starts the course server from stubs/server on a free port for each test and points the app at it
 * through the hub.server setting; waits for server answers by pumping the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HubTestBase {
    protected CourseServer server;
    /** An accepted answer that carries no data. */
    protected static final String OK_WITHOUT_DATA = "{\"status\":\"1\",\"msg\":\"\"}";
    private HttpServer mFakeServer;

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port; baseUrl reports the port it chose.
        server = CourseServer.start(0);
        System.setProperty("hub.server", server.baseUrl());
        // mUserInfo is static and outlives activities, so a user signed in by an earlier test
        // would otherwise carry over.
        MyApplication.mUserInfo = null;
        // the video player under Robolectric needs to know the length of what it plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // FileProvider keeps the folders it first read, but each test has a cache folder of its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void stopServer() {
        System.clearProperty("hub.server");
        server.stop();
        // Only fakeServer sets mFakeServer, so it is null in most tests.
        if (mFakeServer != null) mFakeServer.stop(0);
    }

    /**
     * Points the app at a server of the test's own, which answers each post, on a thread of its
     * own, with the JSON that answer gives for the decoded form; it stops with the test.
     */
    protected void fakeServer(Function<String, String> answer) throws IOException {
        // Binds to loopback on a free port. A backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each exchange runs on a pool thread, so answering never waits on the main looper the
        // test is pumping.
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            // The whole body is URL-decoded into one string, so the answer sees the form as text.
            // For example, "a=1&b=x%20y" becomes "a=1&b=x y".
            byte[] out = answer.apply(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), UTF_8), UTF_8)).getBytes(UTF_8);
            // The length is the byte count of the UTF-8 answer, so JSON with non-ASCII text is
            // sent whole.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        // This overrides the course server address that startServer set; stopServer clears the
        // property again.
        System.setProperty("hub.server", "http://127.0.0.1:" + http.getAddress().getPort());
        mFakeServer = http;
    }

    /**
     * Pumps the main looper, letting its clock run so that delays and animations end, until the
     * condition holds, or fails after ten seconds.
     */
    protected static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time because idleFor moves only the looper's clock, which
        // would never bound the real wait.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round moves the looper clock 100 ms, running posted and delayed tasks, before
            // checking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not reached in time");
            try {
                // A short real sleep gives network threads time to post their answers to the main
                // looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so views can be
        // found on the returned activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Taps a view, then lets the click's debounce reset. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        // idle() runs only tasks already due; it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The intent of the screen that the activity started last, which is then taken off the queue. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start a screen of the given class and returns its intent. */
    protected static Intent awaitNext(Activity activity, Class<?> cls) {
        // A one-slot array holds the result because the lambda can capture only effectively final
        // locals.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent = next(activity);
            // Each poll takes one intent off the queue. Intents for other classes are dropped, so
            // a test must read any earlier intent it needs before calling this.
            if (intent != null && intent.getComponent().getClassName().equals(cls.getName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs in through the login screen as a user would and returns the main screen it opens. */
    protected MainActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        Intent main = awaitNext(login, MainActivity.class);
        // Confirms the app stored the signed-in user before the main screen is opened.
        assertEquals(account, MyApplication.mUserInfo.getAccount());
        return start(MainActivity.class, main);
    }
}
