/*
 * Gets pictures as files in the cache directory and loads images into ImageViews. takePhoto and
 * album each register a result launcher on the activity's ActivityResultRegistry and launch it
 * immediately. takePhoto first requests camera permission if needed and calls itself again once it
 * is granted. Both report a file path through PhotoCallBack only on success. loadUrlPic decodes
 * local paths directly, or downloads http URLs with the shared OkHttp client and posts the bitmap
 * to the main thread.
 */
package com.learning.hub.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.learning.hub.net.RetrofitManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 拍照、相册选图（结果存为缓存目录中的文件，回调文件路径）与图片加载
 */
public class PictureUtils {

    /**
     * The callback gets the cache file path only when the camera reports success; on permission
     * denial or cancel it is never called.
     */
    public static void takePhoto(final ComponentActivity activity, final PhotoCallBack callBack) {
        // 清单声明了相机权限，未授权时先申请，授权后再拍照
        if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.getActivityResultRegistry().register("camera_permission", new ActivityResultContracts.RequestPermission(),
                    new ActivityResultCallback<Boolean>() {
                        @Override
                        public void onActivityResult(Boolean granted) {
                            // Once granted, the permission check passes on re-entry, so this call
                            // goes straight to capture.
                            if (granted) takePhoto(activity, callBack);
                        }
                    }).launch(android.Manifest.permission.CAMERA);
            return;
        }
        // 相机经 FileProvider 把原图写入缓存目录中的文件
        final File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        // The camera app writes into the file through this content URI; the authority follows the
        // same package-name-plus-".fileprovider" form used for PDF sharing.
        activity.getActivityResultRegistry().register("take_photo", new ActivityResultContracts.TakePicture(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean success) {
                        if (success) callBack.onPhoto(file.getPath());
                    }
                }).launch(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
    }

    /**
     * Copies the picked content into a new cache JPEG so the callback always receives a plain file
     * path, whatever provider the image came from.
     */
    public static void album(final ComponentActivity activity, final PhotoCallBack callBack) {
        activity.getActivityResultRegistry().register("album", new ActivityResultContracts.GetContent(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        // A cancelled pick delivers a null URI, and nothing is reported.
                        if (uri == null) return;
                        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
                        try {
                            BufferedSink sink = Okio.buffer(Okio.sink(file));
                            // Copies the whole stream; the callback runs only after the sink
                            // closes without an IOException, and otherwise nothing is reported.
                            sink.writeAll(Okio.source(activity.getContentResolver().openInputStream(uri)));
                            sink.close();
                            callBack.onPhoto(file.getPath());
                        } catch (IOException e) {
                        }
                    }
                }).launch("image/*");
    }

    /**
     * 网址经 RetrofitManager 的 OkHttp 下载，本地路径直接读取文件；为空时不处理
     */
    public static void loadUrlPic(Context context, final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) return;
        // 列表复用时只显示最后一次请求的图片
        imageView.setTag(url);
        // Anything not starting with "http" (https URLs do start with it) is treated as a local
        // file path and decoded synchronously on the calling thread, e.g. "/data/.../1.jpg".
        if (!url.startsWith("http")) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        RetrofitManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Decoding happens on OkHttp's background thread; only setting the bitmap is
                // posted to the main looper.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If the view has since been tagged with a different URL, for example
                        // after reuse in a list, this stale bitmap is dropped.
                        if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public interface PhotoCallBack {
        void onPhoto(String path);
    }
}
