/*
 * Binds JoinActivity's title and five input fields from the layout, and hooks its back and submit
 * views to the activity's onClick. Fields are written directly into the activity, so they cannot
 * be private there. The two clickable views are held so unbind can remove their listeners. unbind
 * then nulls every binding and may run only once.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View ivBackView;

  private View tvSubmitView;

  public JoinActivity_ViewBinding(JoinActivity target) {
    // Searches from the decor view, so the activity's content view must be set first or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A missing id or a view of another type fails here while binding, with the field name in the
    // message, rather than later on first use.
    target.mEtItemA = Utils.findRequiredViewAsType(source, R.id.et_item_a, "field 'mEtItemA'", EditText.class);
    target.mEtItemB = Utils.findRequiredViewAsType(source, R.id.et_item_b, "field 'mEtItemB'", EditText.class);
    target.mEtItemC = Utils.findRequiredViewAsType(source, R.id.et_item_c, "field 'mEtItemC'", EditText.class);
    target.mEtItemD = Utils.findRequiredViewAsType(source, R.id.et_item_d, "field 'mEtItemD'", EditText.class);
    target.mEtItemE = Utils.findRequiredViewAsType(source, R.id.et_item_e, "field 'mEtItemE'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // Back and submit get the same listener shape; the activity's switch on the view id tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtItemA = null;
    target.mEtItemB = null;
    target.mEtItemC = null;
    target.mEtItemD = null;
    target.mEtItemE = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
