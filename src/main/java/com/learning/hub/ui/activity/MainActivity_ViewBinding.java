/*
 * Connects a MainActivity to its layout. The constructor fills the ten tab label and icon fields,
 * the empty view and the fifth tab's layout, then sets a listener on each of the five tab layouts
 * that forwards taps to the activity's onClick. It keeps the five clickable views so unbind can
 * remove their listeners. unbind clears every field it filled and can be called only once, after
 * construction.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f09042e;

  private View view7f090424;

  private View view7f090428;

  private View view7f090429;

  private View view7f09042d;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content view must be set first, as
    // MainActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id throws, and the quoted text names the field in the message; a view of another
    // type throws as well.
    target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    target.mTvTabC = Utils.findRequiredViewAsType(source, R.id.tv_tab_c, "field 'mTvTabC'", TextView.class);
    target.mTvTabD = Utils.findRequiredViewAsType(source, R.id.tv_tab_d, "field 'mTvTabD'", TextView.class);
    target.mTvTabE = Utils.findRequiredViewAsType(source, R.id.tv_tab_e, "field 'mTvTabE'", TextView.class);
    target.mIvTabA = Utils.findRequiredViewAsType(source, R.id.iv_tab_a, "field 'mIvTabA'", ImageView.class);
    target.mIvTabB = Utils.findRequiredViewAsType(source, R.id.iv_tab_b, "field 'mIvTabB'", ImageView.class);
    target.mIvTabC = Utils.findRequiredViewAsType(source, R.id.iv_tab_c, "field 'mIvTabC'", ImageView.class);
    target.mIvTabD = Utils.findRequiredViewAsType(source, R.id.iv_tab_d, "field 'mIvTabD'", ImageView.class);
    target.mIvTabE = Utils.findRequiredViewAsType(source, R.id.iv_tab_e, "field 'mIvTabE'", ImageView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    // The fifth tab's layout is both a field and a click target, so this one lookup is stored
    // twice: in the activity and here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_e, "field 'mLayoutE' and method 'onClick'");
    target.mLayoutE = view;
    view7f09042e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tabs a to d have no field in the activity, so these references are the only way unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_c, "method 'onClick'");
    view7f090429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_d, "method 'onClick'");
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, and throwing stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabA = null;
    target.mTvTabB = null;
    target.mTvTabC = null;
    target.mTvTabD = null;
    target.mTvTabE = null;
    target.mIvTabA = null;
    target.mIvTabB = null;
    target.mIvTabC = null;
    target.mIvTabD = null;
    target.mIvTabE = null;
    target.mViewEmpty = null;
    target.mLayoutE = null;

    // Listeners are removed before the references are dropped, since afterwards nothing here could
    // reach the views.
    view7f09042e.setOnClickListener(null);
    view7f09042e = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f090429.setOnClickListener(null);
    view7f090429 = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
  }
}
