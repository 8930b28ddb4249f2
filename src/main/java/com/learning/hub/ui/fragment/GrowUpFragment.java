/*
 * Shows the current user's unit page in a WebView inside a pull-to-refresh layout. The URL is
 * Urls.URL_GROW_UP with the unit id from MyApplication.mUserInfo appended. Pulling down calls
 * updateData again. The WebViewClient ends the refresh animation when a page finishes loading. If
 * no user info is held, updateData logs the user out instead of loading.
 */
package com.learning.hub.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.base.BaseFragment;
import com.learning.hub.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 成长页面：所在单位的成长网页
 */
public class GrowUpFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.wv_content)
    WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grow_up, null);
        ButterKnife.bind(this, root);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including the first load started from
                // onCreateView, and ends any pull-to-refresh animation in progress.
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
            }
        });

        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateData();
            }
        });

        updateData();
        // Set only after the first load has been started.
        mIsInit = true;
        return root;
    }

    /**
     * Shared by the refresh listener and onCreateView, and public so other code can reload the
     * page. For example, unit id 12 loads Urls.URL_GROW_UP followed by "12".
     */
    public void updateData() {
        if (MyApplication.mUserInfo == null) {
            // With no user info there is no unit id to build the URL from, so the session is ended
            // and nothing is loaded.
            UserManager.logout(mActivity);
            return;
        }
        mWebView.loadUrl(Urls.URL_GROW_UP + MyApplication.mUserInfo.getUnitId());
    }
}
