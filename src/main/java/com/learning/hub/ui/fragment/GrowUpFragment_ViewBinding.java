/*
 * Connects GrowUpFragment to its inflated layout by looking up the refresh layout, its header and
 * footer, and the web view by id, then storing them in the fragment's fields; unbind later sets
 * those fields to null and may run only once.
 */
package com.learning.hub.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.hub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class GrowUpFragment_ViewBinding implements Unbinder {
  private GrowUpFragment target;

  public GrowUpFragment_ViewBinding(GrowUpFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    GrowUpFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mWebView = null;
  }
}
