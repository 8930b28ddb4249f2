/*
 * Drives the About screen, the feedback form and the enlarged photo and QR dialogs against the
 * test's server. about() logs in and opens About from the Me tab. addPicture walks the album flow
 * on the feedback form and returns the JPEG bytes it fed in, so a test can compare them with what
 * the server received. The version steps change server.version between taps, so they must stay in
 * order.
 */
package com.learning.hub;

import static com.learning.hub.MeScreensTest.awaitDialog;
import static com.learning.hub.MeScreensTest.row;
import static com.learning.hub.MeScreensTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.activity.AboutActivity;
import com.learning.hub.ui.activity.CommonWebViewActivity;
import com.learning.hub.ui.activity.FeedbackActivity;
import com.learning.hub.ui.view.BigPhotoDialog;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.view.BigQrCodeDialog;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.ui.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

/** 關於、意見反饋、大圖與大二維碼 */
public class AboutFeedbackTest extends HubTestBase {

    private AboutActivity about() {
        // S1001 logs in as customer id 1, which the feedback test expects in the sent form.
        return MeScreensTest.fromMe(login("S1001", "123456"), R.id.layout_d, AboutActivity.class);
    }

    /** Picks a picture from the album on the feedback screen and waits for its upload; returns its bytes. */
    private static byte[] addPicture(FeedbackActivity f) {
        click(row(f, 1, 0).findViewById(R.id.iv_photo));
        // Child index 1 of the chooser's list is the album choice; reordering that dialog breaks
        // this lookup.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll)).getChildAt(1)); // 相冊
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8x8 JPEG is enough to decode. Its exact bytes are served for the content URI and
        // returned, so the upload can be compared byte for byte.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri pic = Uri.parse("content://gallery/1");
        shadowOf(f.getContentResolver()).registerInputStream(pic, new ByteArrayInputStream(jpeg.toByteArray()));
        // Consumes the album request the activity started and answers it with RESULT_OK and the
        // picture URI, as a gallery would.
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(pic));
        row(f, 2, 0);
        return jpeg.toByteArray();
    }

    @Test
    public void aboutShowsVersionPagesFeedbackAndUpdates() {
        AboutActivity a = about();
        assertEquals("V1.0|", text(a.findViewById(R.id.tv_version)));
        int[] rows = {R.id.layout_function, R.id.layout_question, R.id.layout_agreement, R.id.layout_about_us};
        String pages = "";
        // Each info row must start CommonWebViewActivity. Titles and URLs are joined into one
        // string so that a single assert checks all four and their order.
        for (int id : rows) {
            click(a, id);
            Intent page = next(a);
            assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
            pages += page.getStringExtra("key_title") + " " + page.getStringExtra("key_url") + "|";
        }
        assertEquals("功能介紹 " + Urls.URL_FUNCTION + "|常見問題 " + Urls.URL_QUESTION + "|用戶協議 " + Urls.URL_USER_AGREEMENT
                + "|認識我們 " + Urls.URL_ABOUT_US + "|", pages);
        click(a, R.id.layout_feedback);
        assertEquals(FeedbackActivity.class.getName(), next(a).getComponent().getClassName());
        // Without this wait, the dialog awaited after tapping update could be the one left over
        // from the main screen's check.
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // 主頁的版本檢查已結束
        // Code 2 is above the installed versionCode while 1 is not, as the later steps show;
        // version_no only feeds the dialog title.
        server.version.addProperty("version_code", "2");
        server.version.addProperty("version_no", "1.1.0");
        click(a, R.id.layout_update);
        Dialog update = awaitDialog(UpdateDialog.class);
        // The title is update_title filled with version_no, and the content is version_content.
        assertEquals("發現新版本 1.1.0|修正已知問題，提升穩定性。|", text(update.findViewById(R.id.tv_title)) + text(update.findViewById(R.id.tv_content)));
        click(update.findViewById(R.id.tv_confirm));
        // Confirm starts ACTION_VIEW on the official site URL.
        assertEquals(Urls.URL_OFFICIAL_NET, next(a).getDataString());
        server.version.addProperty("version_code", "1");
        click(a, R.id.layout_update);
        await(() -> "當前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toast so the next wait cannot pass on the one just shown.
        ShadowToast.reset();
        // A newer code alone is not enough, because VersionUtils also requires isChecked "1".
        server.version.addProperty("version_code", "2");
        server.version.addProperty("isChecked", "0"); // 新版本未開放更新
        click(a, R.id.layout_update);
        await(() -> "當前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsSentWithTextPhoneAndPicture() {
        AboutActivity a = about();
        click(a, R.id.layout_feedback);
        FeedbackActivity f = start(FeedbackActivity.class, next(a));
        type(f, R.id.et_content, "影片無法播放");
        type(f, R.id.et_phone, "0912345678");
        byte[] jpeg = addPicture(f);
        assertEquals("上傳圖片成功", ShadowToast.getTextOfLatestToast());
        // Only one upload happened, so the first key is its stored path.
        String path = server.uploads.keySet().iterator().next();
        assertArrayEquals(jpeg, server.uploads.get(path));
        click(f, R.id.tv_submit);
        // Cancel on the success dialog closes the form.
        click(awaitDialog(ToastDialog.class).findViewById(R.id.tv_cancel));
        assertTrue(f.isFinishing());
        Map<String, String> sent = server.feedback.get(0);
        // images is a JSON array of full URLs, made of the base URL plus the upload path;
        // customer_id 1 is the logged-in S1001.
        assertEquals("1 影片無法播放 0912345678 [\"" + server.baseUrl() + path + "\"]",
                sent.get("customer_id") + " " + sent.get("comment") + " " + sent.get("phone") + " " + sent.get("images"));
    }

    @Test
    public void pictureAndTextShowLarge() throws Exception {
        // Started before login with an empty bean, so the course link stays empty.
        ClassDetailsActivity unloaded = start(ClassDetailsActivity.class, new Intent().putExtra("key_bean", new ClassListInterfaceBean.CourseDataBean()));
        click(unloaded, R.id.tv_video_url); // 詳情未載入，鏈接為空
        // An empty link opens no QR dialog; this assert relies on no dialog having been shown
        // earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());
        login("S1001", "123456");
        FeedbackActivity f = start(FeedbackActivity.class);
        addPicture(f);
        // Tapping the uploaded thumbnail opens it enlarged.
        click(row(f, 2, 0).findViewById(R.id.iv_photo));
        Dialog photo = awaitDialog(BigPhotoDialog.class);
        assertNotNull(((ImageView) photo.findViewById(R.id.img_code)).getDrawable());
        // A tap on the dialog's root closes it.
        click(photo.findViewById(R.id.root));
        assertFalse(photo.isShowing());
        ClassDetailsActivity course = ClassDetailsTest.open();
        click(course, R.id.tv_video_url);
        Dialog qr = awaitDialog(BigQrCodeDialog.class);
        View code = qr.findViewById(R.id.iv_code);
        Bitmap bm = ((BitmapDrawable) ((ImageView) code).getDrawable()).getBitmap();
        // Reads the bitmap back as ARGB ints and decodes it with ZXing's reader, proving that the
        // QR holds exactly the link shown in tv_video_url.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        assertEquals(ClassDetailsTest.text(course, R.id.tv_video_url), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText());
        // A tap on the image's parent closes the dialog.
        click((View) code.getParent());
        assertFalse(qr.isShowing());
    }
}
