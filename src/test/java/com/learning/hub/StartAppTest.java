/*
 * Starts the app the way the launcher does and follows the splash screen to the activity it starts
 * next. The tests check that a stored login decides between LoginActivity and MainActivity. launch
 * reads the launcher intent from the package manager, runs that activity, advances the main looper
 * three seconds and then starts the intent the splash sent.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.hub.ui.activity.LoginActivity;
import com.learning.hub.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start (README): a tap on the launcher icon, the splash, then the screen it reaches.
 * Run alone with mvn -B test -Dtest=StartAppTest to see that screen printed.
 */
public class StartAppTest extends HubTestBase {

    private Activity launch() throws Exception {
        Intent icon = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(icon.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, icon).setup().get();
        // Advancing the looper's clock lets the delayed work the splash posted run, so its next
        // intent exists when next is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent reached = next(splash);
        Class<? extends Activity> screen = Class.forName(reached.getComponent().getClassName()).asSubclass(Activity.class);
        return start(screen, reached);
    }

    @Test
    public void splashLeadsToLoginWithoutStoredUser() throws Exception {
        Activity screen = launch();
        System.out.println("App started against " + server.baseUrl() + "; screen reached: "
                + screen.getClass().getSimpleName() + "\n" + describe(screen.getWindow().getDecorView(), ""));
        assertEquals(LoginActivity.class, screen.getClass());
    }

    @Test
    public void splashLeadsToMainWithStoredUser() throws Exception {
        // Logging in and then finishing leaves the user stored, and the splash is expected to find
        // that user.
        login("S1001", "123456").finish();
        assertEquals(MainActivity.class, launch().getClass());
    }

    /** The visible texts, hints and buttons of a screen, one per line. */
    private static String describe(View view, String out) {
        // An invisible view hides its whole subtree, so none of its children are visited.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint in parentheses. With no hint this gives (null),
            // which the next line drops.
            String text = tv.getText().length() > 0 ? tv.getText().toString() : "(" + tv.getHint() + ")";
            if (!"(null)".equals(text)) out += "  " + text + "\n";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out = describe(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
