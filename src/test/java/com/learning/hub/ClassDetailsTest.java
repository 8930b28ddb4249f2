/*
 * Opens course 1's details after login. It checks lesson switching across direct video, YouTube
 * and live lessons, the copy, collect and learn actions, and opening and sharing a document. Other
 * tests share open() and text(), so open() must keep waiting until the details have loaded.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.activity.CommonPDFActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;

public class ClassDetailsTest extends HubTestBase {

    static ClassDetailsActivity details(HubTestBase test) {
        // Details requests carry the logged-in user, so login comes first.
        test.login("S1001", "123456");
        return open();
    }

    /** Course 1 opened with the bean ClassFragment sends, once its details are in. */
    static ClassDetailsActivity open() {
        ClassListInterfaceBean.CourseDataBean bean = new ClassListInterfaceBean.CourseDataBean();
        bean.setCourse_id("1");
        bean.setSub_course_id("101");
        bean.setCate_id("1");
        bean.setCourse_name("Java 程式入門");
        ClassDetailsActivity a = start(ClassDetailsActivity.class, new Intent().putExtra("key_bean", bean));
        // The title changes only once the first lesson's details arrive; returning earlier would
        // let callers act on an empty screen.
        await(() -> text(a, R.id.tv_class_title).equals("第一課 環境安裝"));
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int index) {
        return ((ViewGroup) a.findViewById(R.id.ll_list)).getChildAt(index);
    }

    @Test
    public void courseDetailsActions() {
        ClassDetailsActivity a = details(this);
        String video = "https://media.course-site.example/v/101.mp4";
        // A direct video link goes to the player, read here through its private mUrl field, while
        // the YouTube view stays hidden.
        assertEquals(video, ReflectionHelpers.getField(a.findViewById(R.id.player), "mUrl"));
        assertEquals(View.GONE, a.findViewById(R.id.youtube_view).getVisibility());
        // Three lessons and one document, with one list row per lesson.
        assertEquals("3", text(a, R.id.tv_count_class));
        assertEquals("1", text(a, R.id.tv_count_info));
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.ll_list)).getChildCount());

        click(a, R.id.tv_copy);
        assertEquals(video, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.tv_collect);
        await(() -> text(a, R.id.tv_collect).equals("取消收藏"));
        // marks(customer, kind) holds course:sub-course keys; collecting lands under kind 2 and
        // learning under kind 1.
        assertTrue(server.marks("1", 2).containsKey("1:101"));
        click(a, R.id.tv_learn);
        await(() -> text(a, R.id.tv_learn).equals("已學習"));
        assertTrue(server.marks("1", 1).containsKey("1:101"));

        // The second lesson is a YouTube lesson, so the screen switches to the YouTube view with
        // its video id.
        click(row(a, 1));
        await(() -> text(a, R.id.tv_class_title).equals("第二課 變數與型別"));
        YouTubePlayerView youtube = a.findViewById(R.id.youtube_view);
        assertEquals(View.VISIBLE, youtube.getVisibility());
        assertEquals("M7lc1UVf-VE", youtube.getVideoId());

        click(row(a, 2));
        // The third lesson is live, so the learn button becomes a sign-in. After the confirm
        // dialog it offers to submit as watched and then shows watched, recorded under kinds 4 and
        // 3.
        await(() -> text(a, R.id.tv_learn).equals("直播簽到"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_live).getVisibility());
        click(a, R.id.tv_learn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        await(() -> text(a, R.id.tv_learn).equals("提交已觀看"));
        assertTrue(server.marks("1", 4).containsKey("1:103"));
        click(a, R.id.tv_learn);
        await(() -> text(a, R.id.tv_learn).equals("已觀看"));
        assertTrue(server.marks("1", 3).containsKey("1:103"));
    }

    @Test
    public void openAndShareCourseDocument() throws Exception {
        ClassDetailsActivity a = details(this);
        // Tab b lists documents, and row 0 opens the PDF viewer with the server URL.
        click(a, R.id.tv_tab_b);
        click(row(a, 0));
        Intent open = next(a);
        assertEquals(server.baseUrl() + "/doc/c1-0.pdf", open.getStringExtra("key_url"));
        CommonPDFActivity pdf = start(CommonPDFActivity.class, open);
        PDFView view = pdf.findViewById(R.id.pdf);
        await(() -> view.getFile() != null);
        // The "%PDF" header proves that real file bytes reached the viewer.
        assertTrue(new String(Files.readAllBytes(view.getFile().toPath())).startsWith("%PDF"));
        click(pdf, R.id.iv_share);
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying a FileProvider
        // URI for the PDF.
        Intent send = next(pdf).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.learning.hub.fileprovider", uri.getAuthority());
    }
}
