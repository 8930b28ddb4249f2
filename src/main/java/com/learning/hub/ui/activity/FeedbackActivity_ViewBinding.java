/*
 * Binds FeedbackActivity's four views into its fields and gives the back and submit views
 * debounced listeners. Both listeners forward to the same onClick, which tells them apart by view
 * id. unbind() reverses all of this once, and a second call throws.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View ivBackView;

  private View tvSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // This constructor searches the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or holds another view type, so the layout
    // must contain every one of these ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.ivBackView = view;
    // The debouncing listener drops a second tap that arrives before the first one has finished
    // dispatching, so a double tap on submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    this.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mEtContent = null;
    target.mEtPhone = null;
    target.mRvList = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.tvSubmitView.setOnClickListener(null);
    this.tvSubmitView = null;
  }
}
