/*
 * Connects ClassDetailsActivity's view fields and its single onClick handler to the views. The
 * constructor looks up every required view, casts it to the field's type and assigns it to the
 * activity. Eight of the views also get debounced click listeners that pass the clicked view to
 * onClick, so the handler must tell them apart by id. This class keeps its own reference to each
 * of those eight views so that unbind can detach their listeners, after nulling every field it
 * set.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.learning.hub.R;

import xyz.doikki.videoplayer.player.VideoView;

public class ClassDetailsActivity_ViewBinding implements Unbinder {
  private ClassDetailsActivity target;

  /**
   * Each of the eight view fields declared here holds one clickable view, set only in the
   * two-argument constructor and read only by unbind.
   */
  private View view7f09043b;

  private View view7f090830;

  private View view7f090831;

  private View view7f090832;

  private View view7f090833;

  private View view7f090815;

  private View view7f0907fd;

  private View view7f0903d3;

  /**
   * Searches from the activity window's decor view, so the layout must already be set when this
   * runs.
   */
  public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing or has the wrong type, the ButterKnife lookups throw, and the quoted
   * description is used to name the failing field or method in that error.
   */
  public ClassDetailsActivity_ViewBinding(final ClassDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The VideoView and the YouTubePlayerView are both bound every time, so the layout must
    // contain both, whichever one is used.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayer'", VideoView.class);
    target.mYouTubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'mYouTubeView'", YouTubePlayerView.class);
    target.mIvLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mIvLive'", ImageView.class);
    target.mIvClassType = Utils.findRequiredViewAsType(source, R.id.iv_class_type, "field 'mIvClassType'", ImageView.class);
    target.mTvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'mTvClassTitle'", TextView.class);
    target.mTvClassTeacher = Utils.findRequiredViewAsType(source, R.id.tv_class_teacher, "field 'mTvClassTeacher'", TextView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvClassContent = Utils.findRequiredViewAsType(source, R.id.tv_class_content, "field 'mTvClassContent'", TextView.class);
    target.mTvVideoUrl = Utils.findRequiredViewAsType(source, R.id.tv_video_url, "field 'mTvVideoUrl'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    // Each tab is found once and then cast, so the same view object is both the activity field and
    // the click target; all four tabs reach the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_tab_a, "field 'mTvTabA' and method 'onClick'");
    target.mTvTabA = Utils.castView(view, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    view7f090830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the first tab: one lookup feeds the field, the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_tab_b, "field 'mTvTabB' and method 'onClick'");
    target.mTvTabB = Utils.castView(view, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    view7f090831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third tab, bound the same way; its listener also forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_tab_c, "field 'mTvTabC' and method 'onClick'");
    target.mTvTabC = Utils.castView(view, R.id.tv_tab_c, "field 'mTvTabC'", TextView.class);
    view7f090832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fourth tab; together with the three above, this fills four of the eight stored click views.
    view = Utils.findRequiredView(source, R.id.tv_tab_d, "field 'mTvTabD' and method 'onClick'");
    target.mTvTabD = Utils.castView(view, R.id.tv_tab_d, "field 'mTvTabD'", TextView.class);
    view7f090833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCountClass = Utils.findRequiredViewAsType(source, R.id.tv_count_class, "field 'mTvCountClass'", TextView.class);
    target.mTvCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'mTvCountInfo'", TextView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    // Bound as a plain View with no type argument, so any layout class fits this field;
    // mLayoutAppraise and mLayoutAppraiseUser below work the same way.
    target.mLayoutCount = Utils.findRequiredView(source, R.id.layout_count, "field 'mLayoutCount'");
    target.mTvCountTabA = Utils.findRequiredViewAsType(source, R.id.tv_count_tab_a, "field 'mTvCountTabA'", TextView.class);
    target.mLayoutAppraise = Utils.findRequiredView(source, R.id.layout_appraise, "field 'mLayoutAppraise'");
    target.mTvScoreTeacher = Utils.findRequiredViewAsType(source, R.id.tv_score_teacher, "field 'mTvScoreTeacher'", TextView.class);
    target.mTvTotalScoreTeacher = Utils.findRequiredViewAsType(source, R.id.tv_total_score_teacher, "field 'mTvTotalScoreTeacher'", TextView.class);
    target.mTvContentTeacher = Utils.findRequiredViewAsType(source, R.id.tv_content_teacher, "field 'mTvContentTeacher'", TextView.class);
    target.mTvTimeTeacher = Utils.findRequiredViewAsType(source, R.id.tv_time_teacher, "field 'mTvTimeTeacher'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mLayoutAppraiseUser = Utils.findRequiredView(source, R.id.layout_appraise_user, "field 'mLayoutAppraiseUser'");
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
    target.mTvScoreUser = Utils.findRequiredViewAsType(source, R.id.tv_score_user, "field 'mTvScoreUser'", TextView.class);
    target.mTvTotalScoreUser = Utils.findRequiredViewAsType(source, R.id.tv_total_score_user, "field 'mTvTotalScoreUser'", TextView.class);
    target.mTvContentUser = Utils.findRequiredViewAsType(source, R.id.tv_content_user, "field 'mTvContentUser'", TextView.class);
    target.mTvTimeUser = Utils.findRequiredViewAsType(source, R.id.tv_time_user, "field 'mTvTimeUser'", TextView.class);
    // The field is a plain View, so the found view is assigned directly with no castView step.
    view = Utils.findRequiredView(source, R.id.layout_upload, "field 'mLayoutUpload' and method 'onClick'");
    target.mLayoutUpload = view;
    view7f09043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'mTvActionName'", TextView.class);
    // The learn button is both a TextView field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'mTvLearn' and method 'onClick'");
    target.mTvLearn = Utils.castView(view, R.id.tv_learn, "field 'mTvLearn'", TextView.class);
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect button follows the same pattern, and its listener also forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    view7f0907fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no activity field; only the listener and its stored reference exist for
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind first takes and clears target so a second call throws, then nulls every field the
   * constructor set, then detaches the eight listeners.
   */
  @Override
  public void unbind() {
    ClassDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mPlayer = null;
    target.mYouTubeView = null;
    target.mIvLive = null;
    target.mIvClassType = null;
    target.mTvClassTitle = null;
    target.mTvClassTeacher = null;
    target.mTvLiveTime = null;
    target.mTvClassContent = null;
    target.mTvVideoUrl = null;
    target.mTvCopy = null;
    target.mTvTabA = null;
    target.mTvTabB = null;
    target.mTvTabC = null;
    target.mTvTabD = null;
    target.mTvCountClass = null;
    target.mTvCountInfo = null;
    target.mTvNoData = null;
    target.mLlList = null;
    target.mLayoutCount = null;
    target.mTvCountTabA = null;
    target.mLayoutAppraise = null;
    target.mTvScoreTeacher = null;
    target.mTvTotalScoreTeacher = null;
    target.mTvContentTeacher = null;
    target.mTvTimeTeacher = null;
    target.mTvTeacher = null;
    target.mLayoutAppraiseUser = null;
    target.mTvGo = null;
    target.mTvScoreUser = null;
    target.mTvTotalScoreUser = null;
    target.mTvContentUser = null;
    target.mTvTimeUser = null;
    target.mLayoutUpload = null;
    target.mTvActionName = null;
    target.mTvLearn = null;
    target.mTvCollect = null;

    // Each listener is removed before its reference is dropped; after this, clicks on these views
    // no longer reach the activity.
    view7f090830.setOnClickListener(null);
    view7f090830 = null;
    view7f090831.setOnClickListener(null);
    view7f090831 = null;
    view7f090832.setOnClickListener(null);
    view7f090832 = null;
    view7f090833.setOnClickListener(null);
    view7f090833 = null;
    view7f09043b.setOnClickListener(null);
    view7f09043b = null;
    view7f090815.setOnClickListener(null);
    view7f090815 = null;
    view7f0907fd.setOnClickListener(null);
    view7f0907fd = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
  }
}
