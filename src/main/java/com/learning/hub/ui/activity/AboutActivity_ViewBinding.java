/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * two text views and seven clickable views, keeping each clickable view so unbind can detach its
 * listener later. unbind clears the fields and listeners once and refuses a second call.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivBackView;

  private View layoutFunctionView;

  private View layoutQuestionView;

  private View layoutAgreementView;

  private View layoutAboutUsView;

  private View layoutFeedbackView;

  private View layoutUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // This form binds against the activity's whole decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the quoted description, if the id is missing or has
    // another type. That is why AboutActivity binds only after setting its layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread posts
    // again. A quick double tap on update therefore starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_function, "method 'onClick'");
    layoutFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_question, "method 'onClick'");
    layoutQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreement, "method 'onClick'");
    layoutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onClick'");
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onClick'");
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled just below, so a second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVersion = null;

    // Listeners are removed and references dropped, so these views no longer point back to the
    // activity through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutFunctionView.setOnClickListener(null);
    layoutFunctionView = null;
    layoutQuestionView.setOnClickListener(null);
    layoutQuestionView = null;
    layoutAgreementView.setOnClickListener(null);
    layoutAgreementView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
  }
}
