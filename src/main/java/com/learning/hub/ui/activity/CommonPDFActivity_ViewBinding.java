/*
 * Connects CommonPDFActivity's back button, title, share button and PDFView to the views. The back
 * and share views are found once, cast for the activity's fields, and given debounced listeners
 * that forward to onClick. Their references are kept so that unbind can remove both listeners
 * after clearing the four fields.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.learning.hub.R;

public class CommonPDFActivity_ViewBinding implements Unbinder {
  private CommonPDFActivity target;

  private View view7f0903d3;

  private View view7f0903fd;

  /**
   * Searches from the decor view, so it must run after the activity's content is set.
   */
  public CommonPDFActivity_ViewBinding(CommonPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonPDFActivity_ViewBinding(final CommonPDFActivity target, View source) {
    this.target = target;

    View view;
    // The back button is a field as well as a click source, which is why a castView follows the
    // lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PDFView lookup throws if the layout has no view with this id or the view is not a
    // PDFView.
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", PDFView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind throw IllegalStateException.
    CommonPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.pdf = null;

    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
  }
}
