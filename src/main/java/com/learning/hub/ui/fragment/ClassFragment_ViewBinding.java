/*
 * Connects ClassFragment to its inflated layout. The constructor looks up each required view in
 * source by resource id, stores it in the matching fragment field, and routes clicks on the
 * tv_right view to the fragment's onClick. unbind undoes this once, nulling the fields and
 * removing the click listener; it must follow the constructor.
 */
package com.learning.hub.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  /**
   * Kept only so unbind can detach the click listener from the tv_right view, which has no field
   * of its own on the fragment.
   */
  private View viewTvRight;

  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // text names the field in the error raised when the view is absent or of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewTvRight = view;
    // The debouncing listener drops clicks that arrive in quick succession, then passes the
    // clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // running against views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mTvLevel = null;
    target.mTvUnit = null;
    target.mEtSearch = null;
    target.mRvTab = null;
    target.mRvClass = null;
    target.mTvNoData = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
