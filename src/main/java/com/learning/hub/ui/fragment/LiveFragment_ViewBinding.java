/*
 * Connects a LiveFragment to its inflated layout. The constructor looks up each view by id, throws
 * if a view is missing or has the wrong type, and stores it in the matching fragment field. It
 * also routes clicks on tv_left and tv_right to LiveFragment.onClick. unbind undoes all of this
 * and may run only once.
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

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields. It becomes null after unbinding, which is
   * how a second call is detected.
   */
  private LiveFragment target;

  /**
   * Kept so that unbind can remove the click listener that the constructor set.
   */
  private View viewLeft;

  private View viewRight;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    viewLeft = view;
    // A debouncing listener passes the click on to the fragment's single onClick, which tells the
    // two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's network callbacks see a null mRefreshLayout and skip
    // finishing the indicators.
    target.mRefreshLayout = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mTvUnit = null;
    target.mEtSearch = null;
    target.mRvClass = null;
    target.mTvNoData = null;

    // Removing the listeners stops later clicks from reaching the detached fragment.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
