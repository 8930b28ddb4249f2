/*
 * Connects LearnFragment to its inflated layout. The constructor finds each required view by id,
 * fills the fragment's refresh, list, text and image fields, and wires the four tab containers so
 * their clicks reach the fragment's onClick. The tab containers are stored both on the fragment
 * and in this object's own fields, which unbind uses to remove their listeners after nulling every
 * fragment field. unbind must run after the constructor and only once.
 */
package com.learning.hub.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  /**
   * Private copies of the four tab containers, kept so that unbind can still remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View viewLayoutTabA;

  private View viewLayoutTabB;

  private View viewLayoutTabC;

  private View viewLayoutTabD;

  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // Tab containers are fetched as plain View because the fragment declares them as View, so no
    // cast is needed. The description names both the field and the click method for the error
    // raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.layout_tab_a, "field 'mLayoutTabA' and method 'onClick'");
    target.mLayoutTabA = view;
    viewLayoutTabA = view;
    // Every tab forwards to the same onClick, which tells the tabs apart by view id; the
    // debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_b, "field 'mLayoutTabB' and method 'onClick'");
    target.mLayoutTabB = view;
    viewLayoutTabB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_c, "field 'mLayoutTabC' and method 'onClick'");
    target.mLayoutTabC = view;
    viewLayoutTabC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_d, "field 'mLayoutTabD' and method 'onClick'");
    target.mLayoutTabD = view;
    viewLayoutTabD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tab labels and icons are each looked up on their own, so their order relative to the
    // containers does not matter.
    target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    target.mTvTabC = Utils.findRequiredViewAsType(source, R.id.tv_tab_c, "field 'mTvTabC'", TextView.class);
    target.mTvTabD = Utils.findRequiredViewAsType(source, R.id.tv_tab_d, "field 'mTvTabD'", TextView.class);
    target.mIvTabA = Utils.findRequiredViewAsType(source, R.id.iv_tab_a, "field 'mIvTabA'", ImageView.class);
    target.mIvTabB = Utils.findRequiredViewAsType(source, R.id.iv_tab_b, "field 'mIvTabB'", ImageView.class);
    target.mIvTabC = Utils.findRequiredViewAsType(source, R.id.iv_tab_c, "field 'mIvTabC'", ImageView.class);
    target.mIvTabD = Utils.findRequiredViewAsType(source, R.id.iv_tab_d, "field 'mIvTabD'", ImageView.class);
  }

  @Override
  public void unbind() {
    LearnFragment target = this.target;
    // Clearing target first makes any repeat call throw here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mRvClass = null;
    target.mTvNoData = null;
    target.mLayoutTabA = null;
    target.mLayoutTabB = null;
    target.mLayoutTabC = null;
    target.mLayoutTabD = null;
    target.mTvTabA = null;
    target.mTvTabB = null;
    target.mTvTabC = null;
    target.mTvTabD = null;
    target.mIvTabA = null;
    target.mIvTabB = null;
    target.mIvTabC = null;
    target.mIvTabD = null;

    // Removing the listeners releases the anonymous listeners, each of which holds a reference to
    // the fragment.
    viewLayoutTabA.setOnClickListener(null);
    viewLayoutTabA = null;
    viewLayoutTabB.setOnClickListener(null);
    viewLayoutTabB = null;
    viewLayoutTabC.setOnClickListener(null);
    viewLayoutTabC = null;
    viewLayoutTabD.setOnClickListener(null);
    viewLayoutTabD = null;
  }
}
