/*
 * Performs the ButterKnife view injection for AppraiseActivity. The constructor finds the title,
 * the score label, the comment field and the ten star views, and assigns them to the activity's
 * fields. Through debouncing listeners it sends taps on every star, on the back view and on the
 * submit view to the one onClick method. Each clickable view is also kept in a field of its own so
 * that unbind can remove its listener later. unbind reverses all of this once, nulling both the
 * activity's fields and the kept views.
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

public class AppraiseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AppraiseActivity target;

  private View backView;

  private View submitView;

  /**
   * There is one kept field for each clickable view, and it holds the view until unbind detaches
   * it.
   */
  private View startAView;

  private View startBView;

  private View startCView;

  private View startDView;

  private View startEView;

  private View startFView;

  private View startGView;

  private View startHView;

  private View startIView;

  private View startJView;

  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    // Searches the activity's decor view, so the binding must be created after setContentView or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AppraiseActivity_ViewBinding(final AppraiseActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and type-checked in one step; the quoted name identifies the field if
    // the view is missing or of another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // Each star is found once as a plain view and is then used both for the injected field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_start_a, "field 'mIvStartA' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.mIvStartA = Utils.castView(view, R.id.iv_start_a, "field 'mIvStartA'", ImageView.class);
    startAView = view;
    // The debouncing listener keeps quick repeated taps from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view itself, so onClick tells the sources apart by its
        // id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_b, "field 'mIvStartB' and method 'onClick'");
    target.mIvStartB = Utils.castView(view, R.id.iv_start_b, "field 'mIvStartB'", ImageView.class);
    startBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_c, "field 'mIvStartC' and method 'onClick'");
    target.mIvStartC = Utils.castView(view, R.id.iv_start_c, "field 'mIvStartC'", ImageView.class);
    startCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_d, "field 'mIvStartD' and method 'onClick'");
    target.mIvStartD = Utils.castView(view, R.id.iv_start_d, "field 'mIvStartD'", ImageView.class);
    startDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_e, "field 'mIvStartE' and method 'onClick'");
    target.mIvStartE = Utils.castView(view, R.id.iv_start_e, "field 'mIvStartE'", ImageView.class);
    startEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_f, "field 'mIvStartF' and method 'onClick'");
    target.mIvStartF = Utils.castView(view, R.id.iv_start_f, "field 'mIvStartF'", ImageView.class);
    startFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_g, "field 'mIvStartG' and method 'onClick'");
    target.mIvStartG = Utils.castView(view, R.id.iv_start_g, "field 'mIvStartG'", ImageView.class);
    startGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_h, "field 'mIvStartH' and method 'onClick'");
    target.mIvStartH = Utils.castView(view, R.id.iv_start_h, "field 'mIvStartH'", ImageView.class);
    startHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_i, "field 'mIvStartI' and method 'onClick'");
    target.mIvStartI = Utils.castView(view, R.id.iv_start_i, "field 'mIvStartI'", ImageView.class);
    startIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_j, "field 'mIvStartJ' and method 'onClick'");
    target.mIvStartJ = Utils.castView(view, R.id.iv_start_j, "field 'mIvStartJ'", ImageView.class);
    startJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Back and submit have no field on the activity, so they are only looked up and kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppraiseActivity target = this.target;
    // Because target is nulled on the first call, calling unbind again throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the views; the activity must not use them
    // after this.
    target.mTvTitle = null;
    target.mTvScore = null;
    target.mEtContent = null;
    target.mIvStartA = null;
    target.mIvStartB = null;
    target.mIvStartC = null;
    target.mIvStartD = null;
    target.mIvStartE = null;
    target.mIvStartF = null;
    target.mIvStartG = null;
    target.mIvStartH = null;
    target.mIvStartI = null;
    target.mIvStartJ = null;

    // Each listener is removed before its kept reference is dropped, so no star, back or submit
    // view calls back into the activity.
    startAView.setOnClickListener(null);
    startAView = null;
    startBView.setOnClickListener(null);
    startBView = null;
    startCView.setOnClickListener(null);
    startCView = null;
    startDView.setOnClickListener(null);
    startDView = null;
    startEView.setOnClickListener(null);
    startEView = null;
    startFView.setOnClickListener(null);
    startFView = null;
    startGView.setOnClickListener(null);
    startGView = null;
    startHView.setOnClickListener(null);
    startHView = null;
    startIView.setOnClickListener(null);
    startIView = null;
    startJView.setOnClickListener(null);
    startJView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
