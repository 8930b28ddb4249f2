/*
 * Drives the homework flow against the course server. The course details screen opens the homework
 * list for lesson 101, where the test checks its tiles, its online address and its upload button.
 * The upload screen then adds pictures from the camera and the gallery, deletes them and submits.
 * Every scenario starts from work(), which seeds server.homework under KEY before any screen
 * opens, and ends by reading server.homework or server.uploads back to see what the app sent. The
 * grid helpers scroll and pump the main looper so that a tile's view holder exists before it is
 * read.
 */
package com.learning.hub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learning.hub.entity.WorkListInterfaceBean;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.activity.SubmitWorkActivity;
import com.learning.hub.ui.activity.WorkActivity;
import com.learning.hub.ui.view.CommonOptionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeworkTest extends HubTestBase {
    /**
     * KEY is the server.homework entry the tests seed and read back. LINK is the online address
     * that the tv_line text must end with.
     */
    private static final String KEY = "1:1:101", LINK = "https://media.course-site.example/v/101.mp4";

    /** Seeds S1001's homework for lesson 101 and opens the homework screen from the course details. */
    private WorkActivity work(String... pictures) {
        // With no pictures nothing is seeded, so the screen must come up with its empty view.
        if (pictures.length > 0) server.homework.put(KEY, new ArrayList<>(Arrays.asList(pictures)));
        ClassDetailsActivity details = ClassDetailsTest.details(this);
        click(details, R.id.layout_upload);
        WorkActivity work = start(WorkActivity.class, awaitNext(details, WorkActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 下拉刷新的動畫
        // Ties the list size to the number of pictures seeded, and the empty view to whether any
        // were seeded. For example, work("/upload/a.png") waits for one item with tv_no_data not
        // visible, while work() waits for zero items with tv_no_data visible.
        await(() -> count(work) == pictures.length && work.findViewById(R.id.tv_no_data).getVisibility() != View.VISIBLE == pictures.length > 0);
        return work;
    }

    private SubmitWorkActivity upload(String... pictures) {
        WorkActivity work = work(pictures);
        click(work, R.id.tv_right);
        // next() is used rather than awaitNext(), so the tap must start the upload screen within
        // the click itself.
        return start(SubmitWorkActivity.class, next(work));
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /** A view of the grid tile at index, laid out. */
    private static View tile(Activity a, int index, int id) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Scrolling and then idling 100 ms lets a layout pass bind the holder. Without it,
        // findViewHolderForAdapterPosition returns null for a tile off screen, such as index 10 in
        // atMostTenPictures.
        rv.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(index).itemView.findViewById(id);
    }

    private static void option(int index) {
        // Picks the index-th child of the latest dialog's ll container, that is, its options in
        // the order they are listed.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll)).getChildAt(index));
    }

    @Test
    public void homeworkPicturesAndOnlineAddress() {
        WorkActivity work = work("/upload/a.png");
        // The tile's tag holds the full address: the server's base URL followed by the short path
        // that was seeded.
        assertEquals(server.baseUrl() + "/upload/a.png", tile(work, 0, R.id.iv_photo).getTag());
        TextView line = work.findViewById(R.id.tv_line);
        assertTrue(line.getText().toString().endsWith("\n" + LINK));
        click(line);
        // Option 0 of the address dialog copies the address to the clipboard.
        option(0);
        assertEquals(LINK, work.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(line);
        // Option 1 hands the address to a browser as an ACTION_VIEW intent.
        option(1);
        Intent browse = next(work);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(LINK, browse.getDataString());

        click(work, R.id.tv_right);
        Intent upload = next(work);
        assertEquals(SubmitWorkActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen gets the homework bean under "key_bean", holding short paths rather
        // than full URLs, so it can edit what is already submitted.
        assertEquals("/upload/a.png", ((WorkListInterfaceBean) upload.getSerializableExtra("key_bean")).getData().get(0).getShortpath());
    }

    @Test
    public void uploadPicturesAndSubmit() throws Exception {
        // Nothing is seeded, so the grid holds only the add tile, at index 0.
        SubmitWorkActivity s = upload();
        click(tile(s, 0, R.id.iv_photo));
        option(0); // 拍照，先允許相機權限
        ShadowActivity.PermissionsRequest ask = shadowOf(s).getLastRequestedPermission();
        shadowOf(s).grantPermissions(ask.requestedPermissions);
        // Robolectric does not answer permission requests, so the test grants the permission and
        // delivers the result itself before the camera can be launched.
        s.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(s).getNextStartedActivityForResult().intent;
        byte[] photo = {4, 5, 6}; // 相機把原圖寫入給它的地址
        // The camera intent names its output URI in EXTRA_OUTPUT. Writing these bytes there means
        // the upload must carry exactly these bytes.
        try (OutputStream out = s.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Each picture adds a tile ahead of the add tile, so after one photo there are 2 items and
        // the add tile sits at index 1.
        await(() -> count(s) == 2);
        click(tile(s, 1, R.id.iv_photo));
        option(1); // 相冊
        File picked = new File(s.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The gallery result returns the picked file's URI as its data.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        await(() -> count(s) == 3);
        // The asserts expect server.uploads to list paths in upload order: the photo first, then
        // the gallery picture.
        List<String> paths = new ArrayList<>(server.uploads.keySet());
        assertArrayEquals(photo, server.uploads.get(paths.get(0)));
        assertArrayEquals(new byte[]{1, 2, 3}, server.uploads.get(paths.get(1)));

        click(s, R.id.tv_submit);
        await(() -> server.homework.containsKey(KEY));
        // Submitted pictures are full URLs, and the newest comes first: the gallery picture
        // (paths[1]) before the photo (paths[0]).
        assertEquals(Arrays.asList(server.baseUrl() + paths.get(1), server.baseUrl() + paths.get(0)), server.homework.get(KEY));
    }

    @Test
    public void deleteKeepsListsPairedAndExistingHomeworkIsEdited() {
        SubmitWorkActivity s = upload("/upload/a.png", "/upload/b.png");
        // Deleting a.png leaves b.png and the add tile, so the count is 2. The tag at index 0 must
        // then be b's address, which shows the shown paths and addresses shifted together.
        click(tile(s, 0, R.id.iv_delete));
        assertEquals(2, count(s));
        assertEquals(server.baseUrl() + "/upload/b.png", tile(s, 0, R.id.iv_photo).getTag());
        click(s, R.id.tv_submit);
        // containsKey already holds from the seeding, so the wait is on the entry shrinking from
        // two to one.
        await(() -> server.homework.get(KEY).size() == 1);
        // A picture that was already submitted goes back as its short path, unlike new uploads,
        // which arrive as full URLs.
        assertEquals(Arrays.asList("/upload/b.png"), server.homework.get(KEY));
    }

    @Test
    public void atMostTenPictures() {
        String[] ten = new String[10];
        for (int i = 0; i < 10; i++) ten[i] = "/upload/" + i + ".png";
        SubmitWorkActivity s = upload(ten);
        // With ten pictures, index 10 is the add tile. Tapping it only toasts and opens no option
        // dialog.
        click(tile(s, 10, R.id.iv_photo));
        assertEquals("最多上傳10張照片", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonOptionDialog);
        click(tile(s, 0, R.id.iv_delete));
        // After one deletion the add tile is at index 9 and offers the options again.
        click(tile(s, 9, R.id.iv_photo));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonOptionDialog);
    }
}
