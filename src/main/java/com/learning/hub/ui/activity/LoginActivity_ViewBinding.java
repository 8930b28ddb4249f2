/*
 * Connects a LoginActivity to the views in its layout. The constructor looks up the two text
 * inputs, the eye icon and the login text by id and stores them in the activity's fields. It then
 * gives six clickable views a listener that forwards every tap to the activity's single onClick.
 * The clickable views are also kept here so that unbind can detach their listeners and clear the
 * activity's fields; unbind must follow construction and can run only once.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks this binding as spent.
   */
  private LoginActivity target;

  private View view7f0903e2;

  private View view7f09081a;

  private View view7f0907ee;

  private View view7f090814;

  private View view7f09080f;

  private View view7f090810;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in the message; castView likewise throws when the view is not of the given type.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view7f09081a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get a listener and no activity field holds them, so these
    // references are the only handle unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    view7f0907ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    view7f090814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fingerprint, "method 'onClick'");
    view7f09080f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    view7f090810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target null and throws, instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUser = null;
    target.mEtPassword = null;
    target.mIvEye = null;
    target.mTvLogin = null;

    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f09081a.setOnClickListener(null);
    view7f09081a = null;
    view7f0907ee.setOnClickListener(null);
    view7f0907ee = null;
    view7f090814.setOnClickListener(null);
    view7f090814 = null;
    view7f09080f.setOnClickListener(null);
    view7f09080f = null;
    view7f090810.setOnClickListener(null);
    view7f090810 = null;
  }
}
