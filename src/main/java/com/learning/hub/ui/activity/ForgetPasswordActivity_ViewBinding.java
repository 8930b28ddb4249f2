/*
 * Binds ForgetPasswordActivity's five views and the click handling for back, get-code and next,
 * all forwarded through debounced listeners to the activity's single onClick. The tv_code view is
 * looked up once and serves both as the mTvCode field and as a click target. unbind() clears every
 * field and listener once and throws on a repeat call.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View tvCodeView;

  private View ivBackView;

  private View tvNextView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // This constructor searches the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    // The description names both uses, so an error for a missing view mentions the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored in mTvCode.
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    this.tvCodeView = view;
    // Debouncing drops a tap that arrives while an earlier one is still being dispatched, so one
    // press on the code button starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    this.tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mEtAccount = null;
    target.mEtEmail = null;
    target.mEtCode = null;
    target.mTvCode = null;

    // Each stored view has its listener removed, which releases the anonymous listeners and the
    // activity they capture.
    this.tvCodeView.setOnClickListener(null);
    this.tvCodeView = null;
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.tvNextView.setOnClickListener(null);
    this.tvNextView = null;
  }
}
