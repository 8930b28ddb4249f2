/*
 * Checks the course tab on the main screen: its first page and header labels, paging through
 * load-more, search as the user types, tab switching, pull-to-refresh picking up server changes,
 * and the bean passed to details. A second test makes the server answer without data and expects
 * the empty view.
 */
package com.learning.hub;

import static com.learning.hub.MainScreenTest.frag;
import static com.learning.hub.MainScreenTest.loadMore;
import static com.learning.hub.MainScreenTest.pull;
import static com.learning.hub.MainScreenTest.row;
import static com.learning.hub.MainScreenTest.settle;
import static com.learning.hub.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.fragment.ClassFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The course tab, with the paging of its list. */
public class CourseTabTest extends HubTestBase {

    @Test
    public void courseTabPagesSearchesRefreshesAndOpens() {
        MainActivity main = login("S1001", "123456");
        View view = frag(main, ClassFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_class), tabs = view.findViewById(R.id.rv_tab);
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        // Both the first page of 10 and the level label must be in before the counts below mean
        // anything.
        await(() -> list.getAdapter().getItemCount() == 10 && "初級班".equals(text(view, R.id.tv_level)));
        assertEquals("晨光學院", text(view, R.id.tv_unit));
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("程式設計", text(tabs, 0, R.id.tv_tab));
        assertEquals("Java 程式入門", text(list, 0, R.id.tv_title));
        // page 1 follows the 10 loaded; its short page ends the paging
        assertTrue(loadMore(refresh));
        // The next page adds 2 courses, taking the list from 10 to 12, which is fewer than a full
        // page.
        await(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(loadMore(refresh));

        ((EditText) view.findViewById(R.id.et_search)).setText("java");
        await(() -> list.getAdapter().getItemCount() == 2 && "JavaScript 互動網頁".equals(text(list, 1, R.id.tv_title)));
        ((EditText) view.findViewById(R.id.et_search)).setText("");
        // Clearing the box brings back the first page of 10.
        await(() -> list.getAdapter().getItemCount() == 10);
        settle(refresh);

        click(row(tabs, 1));
        await(() -> "直播英語會話".equals(text(list, 0, R.id.tv_title)));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("未收藏", text(list, 0, R.id.tv_status));
        // Marks course 13, sub-course 1301 as collected on the server, so only a real refetch on
        // pull can change the status label.
        server.marks("1", 2).put("13:1301", "2024-06-20 10:00:00");
        pull(refresh);
        await(() -> "已收藏".equals(text(list, 0, R.id.tv_status)));

        click(row(list, 0));
        ClassListInterfaceBean.CourseDataBean bean = (ClassListInterfaceBean.CourseDataBean)
                awaitNext(main, ClassDetailsActivity.class).getSerializableExtra("key_bean");
        assertEquals("13", bean.getCourse_id());
        assertEquals("1301", bean.getSub_course_id());
    }

    @Test
    public void courseSearchWithoutCourseDataShowsNoData() throws Exception {
        MainActivity main = login("S1001", "123456");
        View view = frag(main, ClassFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_class);
        await(() -> list.getAdapter().getItemCount() == 10);
        settle(view.findViewById(R.id.refreshLayout));
        // Every later request now gets a success answer without data, which the list must treat as
        // an empty result.
        fakeServer(form -> OK_WITHOUT_DATA);
        ((EditText) view.findViewById(R.id.et_search)).setText("none");
        await(() -> view.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
