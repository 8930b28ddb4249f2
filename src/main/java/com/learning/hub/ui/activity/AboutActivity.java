/*
 * About screen showing the app version and a menu of entries. Four entries open the same web page
 * screen with a title and URL, and feedback opens its own screen. The update entry asks the server
 * for version info and passes an accepted reply to VersionUtils.checkVersion. A loading dialog
 * stays up from the request until either callback runs.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.entity.VersionInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.utils.ToastUtils;
import com.learning.hub.utils.VersionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于：版本、介绍页面、意见反馈、检查更新
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        mTvTitle.setText("關於");
        try {
            // Uses versionName from the package manager with a "V" prefix, so 1.2.0 shows as
            // V1.2.0. If the lookup throws NameNotFoundException, the text keeps its layout
            // default.
            mTvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Clicks arrive through the binding class, which registers one listener per id and sends them
     * all here.
     */
    @OnClick({R.id.iv_back, R.id.layout_function, R.id.layout_question, R.id.layout_agreement, R.id.layout_about_us,
            R.id.layout_feedback, R.id.layout_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_function:
                openWeb("功能介紹", Urls.URL_FUNCTION);
                break;
            case R.id.layout_question:
                openWeb("常見問題", Urls.URL_QUESTION);
                break;
            case R.id.layout_agreement:
                openWeb("用戶協議", Urls.URL_USER_AGREEMENT);
                break;
            case R.id.layout_about_us:
                openWeb("認識我們", Urls.URL_ABOUT_US);
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.layout_update:
                checkVersion();
                break;
        }
    }

    /**
     * key_title and key_url are the extras CommonWebViewActivity is started with.
     * ClassDetailsActivity passes the same keys to CommonPDFActivity.
     */
    private void openWeb(String title, String url) {
        Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        startActivity(intent);
    }

    private void checkVersion() {
        showLoadingDialog(true);
        // Sends the full address made of BASE_URL plus the version path, with the common params
        // chosen by KEY_VERSION_INFO.
        RetrofitManager.getInstance().createReq(RequestApi.class).getVersionInfo(Urls.BASE_URL + Urls.URL_VERSION_INFO,
                RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_VERSION_INFO)).enqueue(new Callback<VersionInterfaceBean>() {
            @Override
            public void onResponse(Call<VersionInterfaceBean> call, Response<VersionInterfaceBean> response) {
                showLoadingDialog(false);
                // body() is null for a non-2xx reply and is handed to handleResponse unchanged.
                // checkVersion runs only when that returns true.
                VersionInterfaceBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    VersionUtils.checkVersion(mActivity, bean, true);
                }
            }

            @Override
            public void onFailure(Call<VersionInterfaceBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }
}
