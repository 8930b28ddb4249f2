/*
 * Checks tab switching, the double-back exit, page visibility after recreation, the start-up
 * version check and push registration, each starting from a real login against the course server.
 * The static helpers find fragments, texts and list rows for the other tab tests and drive the
 * refresh layout. A pull goes through settle first, so the layout is idle enough to take it and no
 * answer to an earlier request can land after it.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.learning.hub.net.RetrofitManager;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.fragment.ClassFragment;
import com.learning.hub.ui.fragment.GrowUpFragment;
import com.learning.hub.ui.fragment.LearnFragment;
import com.learning.hub.ui.fragment.LiveFragment;
import com.learning.hub.ui.fragment.MeFragment;
import com.learning.hub.ui.view.UpdateDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** The main screen, version check and push registration; its static helpers serve the tab tests too. */
public class MainScreenTest extends HubTestBase {
    /**
     * A single key-down event; dispatching it twice makes two presses.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** Taps a tab of the bottom bar (the fragments reuse its ids). */
    static void tab(MainActivity main, int id) {
        // The bottom bar is reached as the second child of the content layout's parent, because
        // fragment views reuse the tab ids and a plain findViewById could hit one of those
        // instead.
        click(((ViewGroup) main.findViewById(R.id.layout_content).getParent()).getChildAt(1).findViewById(id));
    }

    static View frag(MainActivity main, Class<? extends Fragment> cls) {
        // Returns the view of the first added fragment of that class, or null when none is added
        // yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A text in a list row, "" while the row is not laid out. */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns "" instead of throwing, so the helper can be polled inside await.
        return holder == null ? "" : text(holder.itemView, id);
    }

    static View row(RecyclerView list, int position) {
        // Unlike text, this throws when the row is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the refresh layout is idle, so it takes the next pull, and no earlier answer is still on its way. */
    static void settle(SmartRefreshLayout layout) {
        // The running-call count comes from the shared Retrofit manager's HTTP client; 0 means no
        // request is in flight.
        await(() -> layout.getState() == RefreshState.None && RetrofitManager.getInstance().getClient().dispatcher().runningCallsCount() == 0);
    }

    static void pull(SmartRefreshLayout layout) {
        settle(layout);
        layout.autoRefresh();
    }

    /** Pulls up for the next page; false when the list offers none. */
    static boolean loadMore(SmartRefreshLayout layout) {
        settle(layout);
        return layout.autoLoadMore();
    }

    @Test
    public void tabsSwitchLiveTabOnlyForLiveUsersBackTwiceLeaves() {
        MainActivity main = login("S1001", "123456");
        // layout_e is the live tab, gone for this user.
        assertEquals(View.GONE, main.findViewById(R.id.layout_e).getVisibility());
        int[] tabs = {R.id.layout_b, R.id.layout_c, R.id.layout_d, R.id.layout_a};
        Class<?>[] shown = {LearnFragment.class, GrowUpFragment.class, MeFragment.class, ClassFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            // Only the tapped tab's fragment may be visible; every other added fragment must be
            // hidden.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) assertEquals(f.getClass() == shown[i], !f.isHidden());
        }
        main.dispatchKeyEvent(BACK);
        // The first back press only warns; the second, within the window, finishes the activity.
        assertEquals(main.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(BACK);
        assertTrue(main.isFinishing());

        MainActivity live = login("L2001", "654321");
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_e).getVisibility());
        tab(live, R.id.layout_e);
        assertTrue(frag(live, LiveFragment.class).isShown());
    }

    /** A main screen made anew from its saved state, as after a rotation, still shows one page at a time. */
    @Test
    public void recreatedMainShowsOnePageAtATime() {
        MainActivity first = login("S1001", "123456");
        // A second controller is built from the first screen's intent, so that it can be
        // recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        tab(controller.get(), R.id.layout_b);
        // recreate() saves state and rebuilds the activity, so fragments restored from state
        // coexist with any the new activity adds.
        MainActivity main = controller.recreate().get();
        int[] tabs = {R.id.layout_a, R.id.layout_b, R.id.layout_d};
        Class<?>[] shown = {ClassFragment.class, LearnFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            int visible = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isHidden()) continue;
                visible++;
                assertEquals(shown[i], f.getClass());
            }
            // More than one visible fragment would mean a restored page overlapping the chosen
            // one.
            assertEquals(1, visible);
        }
    }

    /** The app reads the JVM's own clock (Robolectric moves only the framework's), so this waits for real. */
    @Test
    public void secondBackAfterThreeSecondsWarnsAgain() throws InterruptedException {
        MainActivity main = login("S1001", "123456");
        main.dispatchKeyEvent(BACK);
        // Cleared so the assertion below can only see a toast from the press after the wait.
        ShadowToast.reset();
        // 3100 ms is just past the three-second window the test name refers to.
        Thread.sleep(3100);
        main.dispatchKeyEvent(BACK);
        assertEquals(main.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startCheckOffersOnlyNewerVersion() {
        login("S1001", "123456").finish();
        // Waits until the latest dialog has closed, so the check has been answered; the server's
        // version was not newer at that point.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // Raising the server's version makes the next start-up check offer an update titled with
        // version_no.
        server.version.addProperty("version_code", "2");
        server.version.addProperty("version_no", "1.1.0");
        MainActivity main = login("S1001", "123456");
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.update_title, "1.1.0"), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.version.get("version_content").getAsString(), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming opens the official site as an ACTION_VIEW intent and closes the dialog.
        click(dialog.findViewById(R.id.tv_confirm));
        Intent web = next(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Urls.URL_OFFICIAL_NET, web.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mainRegistersPushForTheUser() {
        login("T3001", "abc123");
        // The push alias and the single tag come from this user's record on the course server.
        assertEquals("3", JPushInterface.getAlias());
        assertEquals(Collections.singleton("2"), JPushInterface.getTags());
    }
}
