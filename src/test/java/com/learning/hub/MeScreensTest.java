/*
 * Covers the screens reached from the Me tab: messages, the collection, the learning history,
 * password change, and the form checks of password change and feedback. Each test logs in, taps a
 * Me row through meRow and starts the opened screen. It then waits for the list to fill through
 * row, which lays the list out at a fixed size so rows exist to read. text flattens a row into its
 * visible strings joined by "|", which lets one assert check a whole row. Server stores such as
 * marks, users and feedback are seeded before and read after to see what the app sent.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.UserInfo;
import com.learning.hub.ui.activity.AccountActivity;
import com.learning.hub.ui.activity.ChangePasswordActivity;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.activity.FeedbackActivity;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.activity.MessageActivity;
import com.learning.hub.ui.activity.MyCollectActivity;
import com.learning.hub.ui.activity.MyLearnActivity;
import com.learning.hub.ui.fragment.MeFragment;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.utils.PreferencesUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 消息、收藏、學習記錄、修改密碼（我的頁面進入） */
public class MeScreensTest extends HubTestBase {

    /** Taps a row of the Me tab and returns the intent of the screen it opens. */
    static Intent meRow(MainActivity main, int id, Class<?> cls) {
        // Switching to the Me tab first gives its fragment a view to tap in.
        click(main, R.id.layout_d);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MeFragment) click(f.getView().findViewById(id));
        return awaitNext(main, cls);
    }

    static <T extends Activity> T fromMe(MainActivity main, int id, Class<T> cls) {
        return start(cls, meRow(main, id, cls));
    }

    /** Row i of the screen's list, once the list holds n rows. */
    static View row(Activity a, int n, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // 自動刷新的延時與動畫
        // Waiting on an exact count n also waits for replies, since the list stays empty or stale
        // until the answer arrives.
        await(() -> rv.getAdapter().getItemCount() == n);
        // Robolectric gives the list no real size of its own. Measuring it 1080 wide and at most
        // 4000 high, then laying it out, binds holders for the rows on screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The visible texts of a view tree, each followed by "|". */
    static String text(View v) {
        // A view that is not visible contributes nothing, nor do its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String s = "";
        // Children are visited depth-first in order, so a title then a date reads "title|date|".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static Dialog awaitDialog(Class<? extends Dialog> cls) {
        // A dialog can be the latest before it shows, so both the class and the showing state are
        // awaited.
        await(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String openedCourse(Activity a) {
        ClassListInterfaceBean.CourseDataBean b = (ClassListInterfaceBean.CourseDataBean) awaitNext(a, ClassDetailsActivity.class).getSerializableExtra("key_bean");
        // Returns course_id:sub_course_id, the same form as the marks keys, for example "1:101".
        return b.getCourse_id() + ":" + b.getSub_course_id();
    }

    @Test
    public void messagesShowTheUnitsMessagesNewestFirst() {
        MessageActivity a = fromMe(login("S1001", "123456"), R.id.layout_a, MessageActivity.class);
        // The newest message is row 0.
        assertEquals("新課程上線|2024-06-12 18:00:00|「雲端服務入門」已上線，歡迎選讀。|", text(row(a, 2, 0)));
        assertTrue(text(row(a, 2, 1)).startsWith("系統維護通知|"));
    }

    @Test
    public void collectedCourseIsRemovedAfterConfirmationAndOpens() {
        // server.marks("1", 2) is the store the collection screen lists. Keys are course:sub ids,
        // and values are the collection times shown on each row.
        server.marks("1", 2).put("1:101", "2024-06-05 10:00:00");
        server.marks("1", 2).put("2:201", "2024-06-06 10:00:00");
        MyCollectActivity a = fromMe(login("S1001", "123456"), R.id.layout_collect, MyCollectActivity.class);
        // Rows are ordered by collection time, newest first, so 2:201 is row 0.
        assertTrue(text(row(a, 2, 0)).startsWith("Python 資料分析：第一課 資料讀取|收藏日期：2024-06-06 10:00:00|"));
        click(row(a, 2, 0).findViewById(R.id.tv_cancel));
        // Tapping cancel only asks for confirmation; the server keeps both marks until confirm is
        // tapped.
        assertEquals(2, server.marks("1", 2).size());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Dialog done = awaitDialog(ToastDialog.class);
        assertEquals("[1:101]", server.marks("1", 2).keySet().toString());
        assertEquals("已取消收藏|", text(done.findViewById(R.id.tv_title)));
        click(done.findViewById(R.id.tv_cancel));
        // After the dialog closes, the list reloads with the one remaining row.
        View left = row(a, 1, 0);
        assertTrue(text(left).startsWith("Java 程式入門：第一課 環境安裝|"));
        click(left);
        assertEquals("1:101", openedCourse(a));
    }

    @Test
    public void learningHistoryGroupsByDateAndOpensACourse() {
        MyLearnActivity a = fromMe(login("S1001", "123456"), R.id.layout_learn, MyLearnActivity.class);
        // Days are listed newest first, and each day row holds its courses in a nested rv_child
        // list.
        assertEquals("2024-06-01\t\t學習了|Python 資料分析：第一課 資料讀取|", text(row(a, 2, 1)));
        View day = row(a, 2, 0);
        assertEquals("2024-06-02\t\t學習了|網頁設計基礎：第一課 HTML 標籤|", text(day));
        click(((RecyclerView) day.findViewById(R.id.rv_child)).getChildAt(0));
        assertEquals("3:301", openedCourse(a));
    }

    /** A refresh whose answer has no course data empties the collection and the learning history. */
    @Test
    public void collectionAndHistoryEmptyWhenAnswerHasNoCourseData() throws Exception {
        server.marks("1", 2).put("1:101", "2024-06-05 10:00:00");
        MainActivity main = login("S1001", "123456");
        Activity[] screens = {fromMe(main, R.id.layout_collect, MyCollectActivity.class), fromMe(main, R.id.layout_learn, MyLearnActivity.class)};
        int[] rows = {1, 2};
        // Both lists are filled from the real server first, so the empty answer must clear rows
        // that are actually there.
        for (int i = 0; i < screens.length; i++) row(screens[i], rows[i], 0);
        // From here on, every request gets status "1" with no data.
        fakeServer(form -> OK_WITHOUT_DATA);
        for (Activity a : screens) {
            ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
            await(() -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
            // An accepted answer without data clears the list instead of keeping the old rows.
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void changePasswordNeedsTheRightOldPassword() {
        ChangePasswordActivity a = fromMe(login("S1001", "123456"), R.id.layout_f, ChangePasswordActivity.class);
        type(a, R.id.et_old_password, "000000");
        type(a, R.id.et_new_password, "new123");
        type(a, R.id.et_confirm_password, "new123");
        click(a, R.id.tv_submit);
        // The server rejects a wrong old password, and the new one is not stored.
        await(() -> "舊密碼不正確".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_old_password, "123456");
        click(a, R.id.tv_submit);
        // Success shows a ToastDialog; closing it finishes the screen.
        click(awaitDialog(ToastDialog.class).findViewById(R.id.tv_cancel));
        assertEquals("new123", server.users.get("1").get("password").getAsString());
        assertTrue(a.isFinishing());
        assertEquals("new123", PreferencesUtils.getString(a, "pref_password")); // 指紋登錄用
        // 記住的賬號也換了新密碼：切換到別的賬號再切回
        AccountActivity accounts = fromMe(login("L2001", "654321"), R.id.layout_b, AccountActivity.class);
        // Picking S1001 from another user's account list logs in with the stored password, so it
        // must already be the new one.
        click(row(accounts, 2, 0));
        awaitNext(accounts, MainActivity.class);
        assertEquals("S1001", MyApplication.mUserInfo.getAccount());
    }

    @Test
    public void passwordAndFeedbackFormsCheckFieldsBeforeSending() {
        // A minimal signed-in user is set directly, with no login, just enough for the forms to
        // open.
        MyApplication.mUserInfo = new UserInfo();
        MyApplication.mUserInfo.setCustomerId("1");
        MyApplication.mUserInfo.setUnitId("1");
        ChangePasswordActivity p = start(ChangePasswordActivity.class);
        FormCheckTest.check(p, R.id.tv_submit, "請輸入舊密碼");
        type(p, R.id.et_old_password, "123456");
        FormCheckTest.check(p, R.id.tv_submit, "請輸入新密碼");
        type(p, R.id.et_new_password, "abc");
        FormCheckTest.check(p, R.id.tv_submit, "請輸入確認密碼");
        type(p, R.id.et_confirm_password, "abd");
        FormCheckTest.check(p, R.id.tv_submit, "兩次密碼輸入不一致");
        FeedbackActivity f = start(FeedbackActivity.class);
        FormCheckTest.check(f, R.id.tv_submit, "請輸入您的問題描述");
        type(f, R.id.et_content, "無法播放");
        FormCheckTest.check(f, R.id.tv_submit, "請輸入您的聯絡電話號碼");
        // The failed checks sent nothing: the password is unchanged and no feedback was stored.
        assertEquals("123456", server.users.get("1").get("password").getAsString());
        assertTrue(server.feedback.isEmpty());
    }
}
