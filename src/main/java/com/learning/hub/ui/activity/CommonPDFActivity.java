/*
 * Downloads the PDF named by the key_url extra into the cache directory using the shared OkHttp
 * client, then shows it in a PDFView and lets the user share it. download() starts in onCreate.
 * Its OkHttp callbacks run off the main thread, so both success and failure go through showPdf,
 * which switches to the UI thread, hides the loading dialog, and then either shows an error toast
 * or stores the file and loads it. mFile stays null until a download succeeds, and sharing checks
 * it before doing anything.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.learning.hub.R;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * PDF文档：key_title 标题，key_url 文档地址；下载到缓存目录后显示，可分享
 */
public class CommonPDFActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.pdf)
    PDFView pdf;

    /**
     * Read once in onCreate; onResponse also uses it to name the cached file.
     */
    private String mUrl;
    /**
     * Set only by showPdf on the UI thread after a successful write; null means there is no file
     * to share yet.
     */
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pdf);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("key_title"));
        mUrl = getIntent().getStringExtra("key_url");
        download();
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // 下载完成后才能分享
                if (mFile == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                // The authority is the package name plus ".fileprovider", the same form
                // PictureUtils uses, so it must match a declared provider. The read grant below
                // lets the receiving app open the content URI.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser title is whatever title text is currently shown.
                startActivity(Intent.createChooser(intent, mTvTitle.getText()));
                break;
        }
    }

    /**
     * 下载文档
     */
    private void download() {
        showLoadingDialog(true);
        Request request = new Request.Builder().url(mUrl).build();
        RetrofitManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showPdf(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The cache file is named after the URL's last path segment, so
                // ".../docs/guide.pdf" becomes cacheDir/guide.pdf, and a later document with the
                // same name overwrites it.
                File file = new File(getCacheDir(), Uri.parse(mUrl).getLastPathSegment());
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    // A non-successful status is turned into an IOException so it takes the same
                    // path as a write failure: file becomes null and the error toast appears. The
                    // sink has already opened the file by this point.
                    if (!response.isSuccessful()) throw new IOException();
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    file = null;
                }
                // The response is closed after the sink block whether or not writing succeeded.
                response.close();
                showPdf(file);
            }
        });
    }

    /**
     * Called from OkHttp's background threads, so the dialog, toast and PDFView updates are posted
     * to the main thread.
     */
    private void showPdf(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(false);
                if (file == null) {
                    ToastUtils.toast(mActivity, R.string.toast_request_error);
                    return;
                }
                mFile = file;
                pdf.fromFile(file).load();
            }
        });
    }
}
