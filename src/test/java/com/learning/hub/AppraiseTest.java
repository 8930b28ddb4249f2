/*
 * Rates a course from its details screen. appraise() logs in, opens course 1 and taps the rating
 * button. The tests then check the star display, the score and comment the server stores, and that
 * the details screen shows them back.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.learning.hub.ui.activity.AppraiseActivity;
import com.learning.hub.ui.activity.ClassDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppraiseTest extends HubTestBase {

    /** The rating screen as the course details open it. */
    private AppraiseActivity appraise() {
        ClassDetailsActivity details = ClassDetailsTest.details(this);
        click(details, R.id.tv_go);
        return start(AppraiseActivity.class, awaitNext(details, AppraiseActivity.class));
    }

    private static int star(AppraiseActivity a, int id) {
        // Tells which mipmap a star shows from the resource id its drawable was created from.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateCourseShowsInDetails() {
        AppraiseActivity a = appraise();
        // Tapping the fourth star sets 4 points: the stars up to it turn on and the later ones
        // stay off.
        click(a, R.id.iv_start_d);
        assertEquals("4分", ClassDetailsTest.text(a, R.id.tv_score));
        assertEquals(R.mipmap.ic_start_on, star(a, R.id.iv_start_d));
        assertEquals(R.mipmap.ic_start_off, star(a, R.id.iv_start_e));
        type(a, R.id.et_content, "講解清楚");
        click(a, R.id.tv_submit);
        await(() -> "評價成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the score as a string under this course's key.
        assertEquals("4", server.comments.get("1:1:101").get("student_score"));

        ClassDetailsActivity details = ClassDetailsTest.open();
        click(details, R.id.tv_tab_d);
        assertEquals("4", ClassDetailsTest.text(details, R.id.tv_score_user));
        assertEquals("講解清楚", ClassDetailsTest.text(details, R.id.tv_content_user));
    }

    @Test
    public void scoreDefaultsToTenAndCommentIsRequired() {
        AppraiseActivity a = appraise();
        // Ten points is the default when no star is tapped; an empty comment is refused before
        // anything is sent.
        click(a, R.id.tv_submit);
        assertEquals("請輸入評價內容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "好");
        click(a, R.id.tv_submit);
        await(() -> server.comments.containsKey("1:1:101"));
        assertEquals("10", server.comments.get("1:1:101").get("student_score"));
    }
}
