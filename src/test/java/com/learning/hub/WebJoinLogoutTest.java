/*
 * Checks three flows outside the main tabs. The about link on the login screen opens the shared
 * web screen, the institution entry form reaches the course server, and logout from the me tab
 * clears the session and closes every open screen. Each screen is started from the intent a click
 * produced, so the extras the app passed are what the tests check.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.ui.activity.CommonWebViewActivity;
import com.learning.hub.ui.activity.JoinActivity;
import com.learning.hub.ui.activity.LoginActivity;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 網頁（認識我們），機構入駐，登出 */
public class WebJoinLogoutTest extends HubTestBase {

    /**
     * Finds a TextView in an activity or a dialog; any other holder fails with ClassCastException.
     */
    private static String text(Object holder, int id) {
        View v = holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((Dialog) holder).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void aboutUsOpensWebPage() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_about_us);
        Intent intent = awaitNext(login, CommonWebViewActivity.class);
        String url = intent.getStringExtra("key_url");
        // Only the scheme of the URL is checked. The same URL must then be what the web view
        // loads, and the screen title must read 認識我們.
        assertTrue(url.startsWith("https://"));
        CommonWebViewActivity web = start(CommonWebViewActivity.class, intent);
        assertEquals("認識我們", text(web, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void sendsInstitutionEntryRequest() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_join);
        JoinActivity join = start(JoinActivity.class, awaitNext(login, JoinActivity.class));
        // The five fields reach UnitEntry as contact_company, contact_name, contact_phone,
        // contact_email and contact_message. The asserts below read these keys back from the
        // stored form.
        type(join, R.id.et_item_a, "晨星文教");
        type(join, R.id.et_item_b, "張三");
        type(join, R.id.et_item_c, "0911222333");
        type(join, R.id.et_item_d, "boss@star.example");
        type(join, R.id.et_item_e, "想入駐");
        click(join, R.id.tv_submit);
        // Waits until the latest dialog has a cancel button. Its title must read 已提交信息, the text
        // of the server's UnitEntry reply.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("已提交信息", text(done, R.id.tv_title));
        Map<String, String> entry = server.entries.get(0);
        assertEquals("晨星文教", entry.get("contact_company"));
        assertEquals("張三", entry.get("contact_name"));
        assertEquals("0911222333", entry.get("contact_phone"));
        assertEquals("boss@star.example", entry.get("contact_email"));
        assertEquals("想入駐", entry.get("contact_message"));
        // Cancelling the done dialog must also close the entry screen.
        click(done.findViewById(R.id.tv_cancel));
        assertTrue(join.isFinishing());
    }

    @Test
    public void logoutClearsSessionAndClosesScreens() {
        MainActivity main = login("S1001", "123456");
        click(main, R.id.layout_d);
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        // A second screen is opened first so the test can show that logout also closes screens
        // other than main.
        click(me.findViewById(R.id.layout_c));
        JoinActivity join = start(JoinActivity.class, awaitNext(main, JoinActivity.class));
        click(me.findViewById(R.id.layout_g));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_title), text(prompt, R.id.tv_title));
        click(prompt.findViewById(R.id.tv_confirm));
        awaitNext(main, LoginActivity.class);
        // Logout must clear the user both in memory and in UserManager's storage.
        assertNull(MyApplication.mUserInfo);
        assertNull(UserManager.getUser(main));
        assertTrue(main.isFinishing());
        assertTrue(join.isFinishing());
    }
}
