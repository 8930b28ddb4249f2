/*
 * Connects ForgetPasswordConfirmActivity to its layout. It looks up the title and two password
 * fields by id and assigns them straight into the activity's fields. It also attaches click
 * listeners to the back and confirm views, which forward to the activity's onClick. Those two
 * views are kept so unbind can detach their listeners later.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class ForgetPasswordConfirmActivity_ViewBinding implements Unbinder {
  private ForgetPasswordConfirmActivity target;

  private View ivBackView;

  private View tvConfirmView;

  public ForgetPasswordConfirmActivity_ViewBinding(ForgetPasswordConfirmActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordConfirmActivity_ViewBinding(final ForgetPasswordConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup carries the field's name in its message, so a missing id or a view of the wrong
    // type fails here during binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing wrapper keeps near-simultaneous taps from all reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordConfirmActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;

    // Removing the listeners drops the views' references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
