/*
 * Drives the main screen's learning-record, grow-up, me and live tabs under Robolectric: each test
 * logs in against the course server, switches to a tab and acts on that tab's views. Between steps
 * the test changes state through server.marks, server.users or MyApplication.mUserInfo, and a pull
 * or tab switch must then show the change, which proves that each refresh really asks again.
 * Screens started by clicks are not run; the test reads the intents those clicks started instead.
 * The last test replaces the server's answers through fakeServer to control the order and content
 * of search replies.
 */
package com.learning.hub;

import static com.learning.hub.MainScreenTest.frag;
import static com.learning.hub.MainScreenTest.loadMore;
import static com.learning.hub.MainScreenTest.pull;
import static com.learning.hub.MainScreenTest.row;
import static com.learning.hub.MainScreenTest.settle;
import static com.learning.hub.MainScreenTest.tab;
import static com.learning.hub.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.activity.AboutActivity;
import com.learning.hub.ui.activity.AccountActivity;
import com.learning.hub.ui.activity.ChangePasswordActivity;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.activity.JoinActivity;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.activity.MessageActivity;
import com.learning.hub.ui.activity.MyCollectActivity;
import com.learning.hub.ui.activity.MyLearnActivity;
import com.learning.hub.ui.fragment.GrowUpFragment;
import com.learning.hub.ui.fragment.LearnFragment;
import com.learning.hub.ui.fragment.LiveFragment;
import com.learning.hub.ui.fragment.MeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The learning-record, grow-up, me and live tabs. */
public class OtherTabsTest extends HubTestBase {

    /**
     * Waits for the next started intent to target ClassDetailsActivity and returns the course bean
     * it carries under key_bean. Tests use it to check which course and sub-course a click opened.
     */
    private static ClassListInterfaceBean.CourseDataBean opened(MainActivity main) {
        return (ClassListInterfaceBean.CourseDataBean) awaitNext(main, ClassDetailsActivity.class).getSerializableExtra("key_bean");
    }

    @Test
    public void learnTabListsEachStatusAndOpensASubCourse() {
        // These marks give customer 1 one course each under statuses 2, 3 and 4. The tab loop
        // below expects each of them as the first row of its status list.
        server.marks("1", 2).put("4:401", "2024-06-03 09:00:00");
        server.marks("1", 3).put("5:501", "2024-06-04 09:00:00");
        server.marks("1", 4).put("13:1301", "2024-06-05 09:00:00");
        MainActivity main = login("S1001", "123456");
        tab(main, R.id.layout_b);
        View view = frag(main, LearnFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_class);
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        // The list first shown is expected to start with 網頁設計基礎 and then Python 資料分析. Status 1 is
        // left as seeded; the marks added above only feed the other tabs.
        await(() -> "網頁設計基礎".equals(text(list, 0, R.id.tv_title)));
        assertEquals("Python 資料分析", text(list, 1, R.id.tv_title));
        // The click goes to the first child of row 0's layout_list, a single sub-course entry,
        // rather than to the row itself. The bean it opens must be course 3, sub 301.
        click(((ViewGroup) row(list, 0).findViewById(R.id.layout_list)).getChildAt(0));
        ClassListInterfaceBean.CourseDataBean bean = opened(main);
        assertEquals("3", bean.getCourse_id());
        assertEquals("301", bean.getSub_course_id());

        // Tabs b, c and d are expected to list statuses 2, 3 and 4. Each first title therefore
        // matches the mark added above on course 4, 5 or 13.
        int[] tabs = {R.id.layout_tab_b, R.id.layout_tab_c, R.id.layout_tab_d};
        String[] first = {"Android 開發", "資料庫概論", "直播英語會話"};
        for (int i = 0; i < tabs.length; i++) {
            // settle on the refresh layout comes before every switch. The await then waits for
            // that tab's own first title, so no tab is judged on the previous tab's list.
            settle(refresh);
            click(view.findViewById(tabs[i]));
            String title = first[i];
            await(() -> title.equals(text(list, 0, R.id.tv_title)));
        }
        // This clears the map the server reads for status 4, the tab still shown, so the next
        // request returns no courses. The pull must then replace the list with the no-data view.
        server.marks("1", 4).clear();
        pull(refresh);
        await(() -> view.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A full page keeps load-more on; the empty page after it ends paging and keeps the ten courses shown. */
    @Test
    public void learnListKeepsCoursesWhenPageAfterFullPageIsEmpty() {
        // Customer 1's learned marks become ten, one on each of courses 1 to 10. getLearnRecord_v1
        // groups them by course into exactly ten groups, one full page of PAGE_SIZE.
        server.marks("1", 1).clear();
        for (int c = 1; c <= 10; c++) server.marks("1", 1).put(c + ":" + c + "01", "2024-06-" + (10 + c) + " 09:00:00");
        MainActivity main = login("S1001", "123456");
        tab(main, R.id.layout_b);
        View view = frag(main, LearnFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_class);
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 10);
        // The first call succeeds because the full first page left load-more on. The page it
        // fetches is items 10 to 19 of a ten-item list, which is empty and ends paging, so the
        // second call must report false.
        assertTrue(loadMore(refresh));
        assertFalse(loadMore(refresh));
        // The empty page must not wipe what is shown: the count stays 10 and the list stays
        // visible.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void growTabLoadsTheUnitPageAndReloadsOnPull() {
        MainActivity main = login("S1001", "123456");
        tab(main, R.id.layout_c);
        View view = frag(main, GrowUpFragment.class);
        WebView web = view.findViewById(R.id.wv_content);
        // The page URL ends in the logged-in user's unit id, which is 1 here.
        assertEquals(Urls.URL_GROW_UP + "1", shadowOf(web).getLastLoadedUrl());
        // Only the in-memory user changes, not the server. This shows that the pull rebuilds the
        // URL from MyApplication.mUserInfo at the time of the pull.
        MyApplication.mUserInfo.setUnitId("2");
        pull(view.findViewById(R.id.refreshLayout));
        await(() -> (Urls.URL_GROW_UP + "2").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void meTabShowsUserRefreshesAndOpensLinks() {
        MainActivity main = login("S1001", "123456");
        tab(main, R.id.layout_d);
        View view = frag(main, MeFragment.class);
        assertEquals("陳小明", text(view, R.id.tv_name));
        // The id and unit lines are a label string followed by a value: here the login number
        // S1001 and the unit name from the server's account data.
        assertEquals(main.getString(R.string.me_user_id) + "S1001", text(view, R.id.tv_id));
        assertEquals(main.getString(R.string.me_unit_name) + "晨光學院", text(view, R.id.tv_unit));
        // Editing the server's shared user object changes what getAccount returns, so after the
        // pull the new name must appear.
        server.users.get("1").addProperty("name", "陳大明");
        pull(view.findViewById(R.id.refreshLayout));
        await(() -> "陳大明".equals(text(view, R.id.tv_name)));

        // links and screens pair by index: clicking each link must start exactly the activity at
        // the same position.
        int[] links = {R.id.layout_a, R.id.layout_b, R.id.layout_c, R.id.layout_d, R.id.layout_f, R.id.layout_learn, R.id.layout_collect};
        Class<?>[] screens = {MessageActivity.class, AccountActivity.class, JoinActivity.class, AboutActivity.class,
                ChangePasswordActivity.class, MyLearnActivity.class, MyCollectActivity.class};
        while (next(main) != null) ;
        // The loop above drains intents that were already started, so each next(main) after a
        // click returns the one that click started.
        for (int i = 0; i < links.length; i++) {
            click(view.findViewById(links[i]));
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void liveTabListsSearchesAndOpens() {
        // Account L2001 is expected to have three live sub-courses. The await holds until all
        // three are listed and the first reads 直播中, a status the server computes from the live
        // hours counted from its start.
        MainActivity main = login("L2001", "654321");
        tab(main, R.id.layout_e);
        View view = frag(main, LiveFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_class);
        await(() -> list.getAdapter().getItemCount() == 3 && "直播中".equals(text(list, 0, R.id.tv_status)));
        assertEquals("第三課 直播答疑", text(list, 0, R.id.tv_title));
        assertEquals("晨光學院", text(view, R.id.tv_unit));
        // Three rows are fewer than a page of ten, so load-more is expected to be refused.
        assertFalse(loadMore(view.findViewById(R.id.refreshLayout)));

        ((EditText) view.findViewById(R.id.et_search)).setText("旅遊");
        // Typing alone must start the search. The server matches 旅遊 against the course and
        // sub-course names, which leaves one row; that row must open course 13, sub 1302.
        await(() -> list.getAdapter().getItemCount() == 1 && "第二場 旅遊英語".equals(text(list, 0, R.id.tv_title)));
        click(row(list, 0));
        ClassListInterfaceBean.CourseDataBean bean = opened(main);
        assertEquals("13", bean.getCourse_id());
        assertEquals("1302", bean.getSub_course_id());

        click(view.findViewById(R.id.tv_right));
        assertEquals("敬請期待", ShadowToast.getTextOfLatestToast());
    }

    /** An answer to an older search that comes last is not shown; an answer without course data empties the list. */
    @Test
    public void liveListFollowsTheLatestSearchAndEmptiesWithoutCourseData() throws Exception {
        MainActivity main = login("L2001", "654321");
        tab(main, R.id.layout_e);
        View view = frag(main, LiveFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_class);
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        // The real server's first answer must arrive before fakeServer takes over, so the later
        // checks see only the faked replies.
        await(() -> list.getAdapter().getItemCount() == 3);
        settle(refresh);
        // The fake answer depends on the form sent. search=none gets an OK reply without
        // course_data, and search=old is held back one second so its reply arrives after the reply
        // to the newer search.
        fakeServer(form -> {
            if (form.contains("search=none")) return OK_WITHOUT_DATA;
            boolean older = form.contains("search=old");
            if (older) try { Thread.sleep(1000); } catch (InterruptedException e) { throw new RuntimeException(e); }
            return "{\"status\":\"1\",\"msg\":\"\",\"course_data\":[{\"course_id\":\"1\",\"sub_course_id\":\"1\",\"course_name\":\""
                    + (older ? "old" : "new") + "\"}]}";
        });
        EditText search = view.findViewById(R.id.et_search);
        // Two searches are sent in a row. The reply to old arrives last, yet it must not replace
        // the results for new.
        search.setText("old");
        search.setText("new");
        settle(refresh);
        await(() -> list.getAdapter().getItemCount() == 1 && "new".equals(text(list, 0, R.id.tv_title)));

        // A successful reply without course_data must empty the list and show the no-data view,
        // not keep the previous row.
        search.setText("none");
        await(() -> view.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
