/*
 * Shows the web page at the key_url extra under the key_title header, with JavaScript enabled; the
 * back button closes the screen.
 */
package com.learning.hub.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.ui.base.BaseActivity;

/**
 * 通用网页：key_title 标题，key_url 网址
 */
public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_content)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("key_title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        // The client is set before this first load, so redirects during the initial load also stay
        // inside this WebView.
        mWebView.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
