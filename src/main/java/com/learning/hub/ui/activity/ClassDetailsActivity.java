/*
 * Shows one course received as key_bean, plays its current sub-course, and lists sub-courses,
 * files, homework images and ratings under four tabs. Every onResume requests the detail again.
 * The first course_data entry in the reply becomes the current sub-course, and its id is written
 * back into the key_bean object so later requests and the homework and rating screens use it.
 * Collect, learn, sign and watch post to the server and, on success, request the detail again, so
 * the page is redrawn from fresh data instead of being changed locally. changeTab draws the open
 * tab from the last reply.
 */
package com.learning.hub.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.ClassDetailInterfaceBean;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.base.BaseYoutubeActivity;
import com.learning.hub.ui.view.BigQrCodeDialog;
import com.learning.hub.ui.view.LiveSignDialog;
import com.learning.hub.utils.DialogUtils;
import com.learning.hub.utils.PictureUtils;
import com.learning.hub.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 课程详情：key_bean 为 ClassListInterfaceBean.CourseDataBean。
 * video_type：1 视频，2 YouTube（video_url 为视频ID），3 直播
 */
public class ClassDetailsActivity extends BaseYoutubeActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.player)
    VideoView mPlayer;
    @BindView(R.id.youtube_view)
    YouTubePlayerView mYouTubeView;
    @BindView(R.id.iv_live)
    ImageView mIvLive;
    @BindView(R.id.iv_class_type)
    ImageView mIvClassType;
    @BindView(R.id.tv_class_title)
    TextView mTvClassTitle;
    @BindView(R.id.tv_class_teacher)
    TextView mTvClassTeacher;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_class_content)
    TextView mTvClassContent;
    @BindView(R.id.tv_video_url)
    TextView mTvVideoUrl;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_tab_c)
    TextView mTvTabC;
    @BindView(R.id.tv_tab_d)
    TextView mTvTabD;
    @BindView(R.id.tv_count_class)
    TextView mTvCountClass;
    @BindView(R.id.tv_count_info)
    TextView mTvCountInfo;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.layout_count)
    View mLayoutCount;
    @BindView(R.id.tv_count_tab_a)
    TextView mTvCountTabA;
    @BindView(R.id.layout_appraise)
    View mLayoutAppraise;
    @BindView(R.id.tv_score_teacher)
    TextView mTvScoreTeacher;
    @BindView(R.id.tv_total_score_teacher)
    TextView mTvTotalScoreTeacher;
    @BindView(R.id.tv_content_teacher)
    TextView mTvContentTeacher;
    @BindView(R.id.tv_time_teacher)
    TextView mTvTimeTeacher;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.layout_appraise_user)
    View mLayoutAppraiseUser;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.tv_score_user)
    TextView mTvScoreUser;
    @BindView(R.id.tv_total_score_user)
    TextView mTvTotalScoreUser;
    @BindView(R.id.tv_content_user)
    TextView mTvContentUser;
    @BindView(R.id.tv_time_user)
    TextView mTvTimeUser;
    @BindView(R.id.layout_upload)
    View mLayoutUpload;
    @BindView(R.id.tv_action_name)
    TextView mTvActionName;
    @BindView(R.id.tv_learn)
    TextView mTvLearn;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;

    /**
     * The key given to YouTubePlayerView.initialize for type "2" videos.
     */
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Action codes for submit. Any value other than 0, 1 or 2 falls through to the watch request.
     */
    private static final int ACTION_COLLECT = 0;
    private static final int ACTION_LEARN = 1;
    private static final int ACTION_SIGN = 2;
    private static final int ACTION_WATCH = 3;

    /**
     * Course taken from the Intent. Its sub_course_id is changed in place whenever a sub-course is
     * picked or loaded, and that steers the next getData.
     */
    private ClassListInterfaceBean.CourseDataBean mClassBean;
    private ClassDetailInterfaceBean mDetailBean;
    /**
     * Null until the first reply with course data. learn and submit return early while it is null.
     */
    private ClassDetailInterfaceBean.CourseDataBean mCourseBean;//当前子课程
    private YouTubePlayer mYouTubePlayer;
    /**
     * showVideo compares against this so that a refresh after an action does not restart the same
     * video.
     */
    private String mVideoUrl;//正在播放的地址
    /**
     * Remembered so updateView can redraw whichever tab was open before the refresh.
     */
    private int mTab = 0;
    /**
     * Order matches tab index 0 to 3, which changeTab uses to pick the highlighted one.
     */
    private ArrayList<TextView> mTabList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        ButterKnife.bind(this);
        // The Intent must carry key_bean. Its course name shows until a reply replaces the title
        // with the reply's own name.
        mClassBean = (ClassListInterfaceBean.CourseDataBean) getIntent().getSerializableExtra("key_bean");
        mTvTitle.setText(mClassBean.getCourse_name());
        mTabList.add(mTvTabA);
        mTabList.add(mTvTabB);
        mTabList.add(mTvTabC);
        mTabList.add(mTvTabD);
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the link view holds, which is empty before the first reply.
                cb.setPrimaryClip(ClipData.newPlainText("Label", mTvVideoUrl.getText()));
                ToastUtils.toast(mActivity, "複製成功");
            }
        });
        // 点击链接以大二维码显示，链接未加载时不显示
        mTvVideoUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvVideoUrl.length() > 0) new BigQrCodeDialog(mActivity, mTvVideoUrl.getText().toString()).show();
            }
        });
        mTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AppraiseActivity.class);
                intent.putExtra("key_bean", mClassBean);
                startActivity(intent);
            }
        });
        // Draws tab 0 before any data arrives. With mDetailBean null, this only shows the no-data
        // text.
        changeTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, so the first getData happens here, not in onCreate.
        mPlayer.resume();
        // 从作业、评价返回时刷新
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing with the page keeps the video from playing behind another screen; onResume
        // resumes it.
        mPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mPlayer.release();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_tab_a, R.id.tv_tab_b, R.id.tv_tab_c, R.id.tv_tab_d,
            R.id.layout_upload, R.id.tv_learn, R.id.tv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_a:
                changeTab(0);
                break;
            case R.id.tv_tab_b:
                changeTab(1);
                break;
            case R.id.tv_tab_c:
                changeTab(2);
                break;
            case R.id.tv_tab_d:
                changeTab(3);
                break;
            case R.id.tv_collect:
                submit(ACTION_COLLECT);
                break;
            case R.id.tv_learn:
                learn();
                break;
            case R.id.layout_upload:
                Intent intent = new Intent(mActivity, WorkActivity.class);
                // Uses the current sub-course's tutor id, name and copy link together with the
                // course, so mCourseBean must be loaded by now.
                intent.putExtra("key_id", mCourseBean.getCourse_tutor_id());
                intent.putExtra("key_name", mCourseBean.getCourse_name());
                intent.putExtra("key_url", mCourseBean.getCopy_link());
                intent.putExtra("key_bean", mClassBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 录播：标记已学习；直播：先签到，再提交已观看
     */
    private void learn() {
        // For type "1" with learn_status "0", submits learn. For type "3" with sign_status "0",
        // shows the sign dialog. For type "3" already signed but with watch_status "0", submits
        // watch. Once every status that applies is "1", a tap does nothing.
        if (mCourseBean == null) return;
        if (!"3".equals(mCourseBean.getVideo_type())) {
            if (!"1".equals(mCourseBean.getLearn_status())) submit(ACTION_LEARN);
        } else if (!"1".equals(mCourseBean.getSign_status())) {
            new LiveSignDialog(mActivity, new LiveSignDialog.CallBack() {
                @Override
                public void onEnsure() {
                    submit(ACTION_SIGN);
                }
            }).show();
        } else if (!"1".equals(mCourseBean.getWatch_status())) {
            submit(ACTION_WATCH);
        }
    }

    /**
     * 请求课程详情
     */
    private void getData() {
        // Sends no request without a signed-in user, and the page keeps its last content.
        if (MyApplication.mUserInfo == null) return;
        showLoadingDialog(true);
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String levelId = MyApplication.mUserInfo.getLevelId();
        RetrofitManager.getInstance().createReq(RequestApi.class).getClassDetail(Urls.BASE_URL + Urls.URL_CLASS_DETAIL,
                RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_CLASS_DETAIL), customerId, unitId, levelId,
                mClassBean.getCate_id(), mClassBean.getSub_course_id(), mClassBean.getCourse_id()).enqueue(new Callback<ClassDetailInterfaceBean>() {
            @Override
            public void onResponse(Call<ClassDetailInterfaceBean> call, Response<ClassDetailInterfaceBean> response) {
                showLoadingDialog(false);
                ClassDetailInterfaceBean bean = response.body();
                // An accepted reply with a missing or empty course_data leaves the screen
                // unchanged, because updateView reads element 0.
                if (RequestHandler.handleResponse(mActivity, bean) && bean.getCourse_data() != null && !bean.getCourse_data().isEmpty()) {
                    updateView(bean);
                }
            }

            @Override
            public void onFailure(Call<ClassDetailInterfaceBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    /**
     * 收藏、学习、签到、观看，成功后刷新页面
     */
    private void submit(int action) {
        // Needs both a loaded sub-course and a signed-in user; otherwise nothing is sent and no
        // dialog appears.
        if (mCourseBean == null || MyApplication.mUserInfo == null) return;
        showLoadingDialog(true);
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String levelId = MyApplication.mUserInfo.getLevelId();
        String courseId = mClassBean.getCourse_id();
        String subCourseId = mCourseBean.getSub_course_id();
        String tutorId = mCourseBean.getCourse_tutor_id();
        String name = mCourseBean.getCourse_name();
        RequestApi api = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<CommonBean> call;
        if (action == ACTION_COLLECT) {
            // Toggles: collect_status "1" sends "0", and any other value, including null, sends
            // "1".
            String status = "1".equals(mCourseBean.getCollect_status()) ? "0" : "1";
            call = api.updateClassCollectStatus(Urls.BASE_URL + Urls.URL_CHANGE_CLASS_COLLECT_STATUS,
                    RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_CHANGE_CLASS_COLLECT_STATUS),
                    customerId, unitId, courseId, subCourseId, tutorId, levelId, name, status);
        } else if (action == ACTION_LEARN) {
            // Learn always sends "1", so this screen offers no way back to unlearned.
            call = api.updateClassLearnStatus(Urls.BASE_URL + Urls.URL_CHANGE_CLASS_LEARN_STATUS,
                    RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_CHANGE_CLASS_LEARN_STATUS),
                    customerId, unitId, courseId, subCourseId, tutorId, levelId, name, "1");
        } else if (action == ACTION_SIGN) {
            call = api.signLive(Urls.BASE_URL + Urls.URL_SIGN_LIVE, RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_SIGN_LIVE),
                    customerId, unitId, courseId, subCourseId, tutorId, levelId, name);
        } else {
            call = api.submitWatch(Urls.BASE_URL + Urls.URL_SUBMIT_WATCH, RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_SUBMIT_WATCH),
                    customerId, unitId, courseId, subCourseId, tutorId, levelId, name);
        }
        // All four actions share this callback. Success shows the server's msg and reloads the
        // detail, so labels and statuses follow the server.
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    ToastUtils.toast(mActivity, bean.getMsg());
                    getData();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    private void updateView(ClassDetailInterfaceBean bean) {
        mDetailBean = bean;
        // Only the first course_data entry is read; any others are ignored.
        mCourseBean = bean.getCourse_data().get(0);
        // 作业、评价用当前子课程
        mClassBean.setSub_course_id(mCourseBean.getSub_course_id());
        mTvTitle.setText(bean.getCourse_name());
        PictureUtils.loadUrlPic(mActivity, mCourseBean.getCourse_icon(), mIvClassType);
        mTvClassTitle.setText(mCourseBean.getCourse_name());
        mTvClassTeacher.setText(mCourseBean.getCourse_tutor());
        mTvClassContent.setText(mCourseBean.getCourse_desc());
        mTvVideoUrl.setText(mCourseBean.getCopy_link());
        showVideo();

        // A null list counts as zero, so a missing sub_course_data shows 0 and "共0節課程".
        int classCount = bean.getSub_course_data() == null ? 0 : bean.getSub_course_data().size();
        mTvCountClass.setText(String.valueOf(classCount));
        mTvCountInfo.setText(String.valueOf(bean.getFiles_data() == null ? 0 : bean.getFiles_data().size()));
        mTvCountTabA.setText("共" + classCount + "節課程");

        //评价
        mTvTeacher.setText(bean.getTutor_name());
        mTvScoreTeacher.setText(bean.getTeacher_score());
        mTvTotalScoreTeacher.setText("/" + bean.getTotal_score());
        mTvContentTeacher.setText(bean.getTeacher_comment());
        mTvTimeTeacher.setText(mCourseBean.getCourse_date());
        mTvScoreUser.setText(bean.getStudent_score());
        mTvTotalScoreUser.setText("/" + bean.getTotal_score());
        mTvContentUser.setText(bean.getStudent_comment());
        mTvTimeUser.setText(mCourseBean.getWatch_date());

        mLayoutUpload.setVisibility(TextUtils.isEmpty(mCourseBean.getAction_name()) ? View.GONE : View.VISIBLE);
        mTvActionName.setText(mCourseBean.getAction_name());
        mTvCollect.setText("1".equals(mCourseBean.getCollect_status()) ? "取消收藏" : "收藏");
        // Follows the same branches as learn(). A non-live course shows its learned state. A live
        // course shows sign until signed, then its watch state.
        if (!"3".equals(mCourseBean.getVideo_type())) {
            mTvLearn.setText("1".equals(mCourseBean.getLearn_status()) ? "已學習" : "標記已學習");
        } else if (!"1".equals(mCourseBean.getSign_status())) {
            mTvLearn.setText("直播簽到");
        } else {
            mTvLearn.setText("1".equals(mCourseBean.getWatch_status()) ? "已觀看" : "提交已觀看");
        }
        // Redraws the open tab so its rows reflect the new reply.
        changeTab(mTab);
    }

    /**
     * 视频、YouTube 或直播图片，按 video_type
     */
    private void showVideo() {
        String type = mCourseBean.getVideo_type();
        boolean live = "3".equals(type);
        // "2" shows only the YouTube view. "3" shows only the live image and time. Any other
        // value, including null, shows the built-in player.
        mPlayer.setVisibility("2".equals(type) || live ? View.GONE : View.VISIBLE);
        mYouTubeView.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        mIvLive.setVisibility(live ? View.VISIBLE : View.GONE);
        mTvLiveTime.setVisibility(live ? View.VISIBLE : View.GONE);
        if (live) {
            PictureUtils.loadUrlPic(mActivity, mCourseBean.getLive_img(), mIvLive);
            mTvLiveTime.setText("直播時間：" + mCourseBean.getLive_date() + "  " + mCourseBean.getStart_name());
        }
        String url = mCourseBean.getVideo_url();
        // 同一视频刷新时不重新播放
        if (TextUtils.isEmpty(url) || url.equals(mVideoUrl)) return;
        mVideoUrl = url;
        // The old video is released before anything new loads. This also runs when switching to
        // YouTube or live, which stops the built-in player.
        mPlayer.release();
        if ("2".equals(type)) {
            // The initialized YouTube player is reused, so only the first type "2" video calls
            // initialize. The listener cues mVideoUrl, the latest id, not the id that was current
            // at the call.
            if (mYouTubePlayer != null) {
                mYouTubePlayer.cueVideo(url);
                return;
            }
            mYouTubeView.initialize(YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    mYouTubePlayer = player;
                    player.cueVideo(mVideoUrl);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    ToastUtils.toast(mActivity, "YouTube 播放失敗");
                }
            });
        } else if (!live) {
            mPlayer.setUrl(url);
            mPlayer.start();
        }
    }

    /**
     * 四个标签：目录、文件、作业、评价
     */
    private void changeTab(int index) {
        mTab = index;
        for (int i = 0; i < mTabList.size(); i++) {
            mTabList.get(i).setTextColor(getColor(i == index ? R.color.common_green : R.color.common_text));
        }
        mLayoutCount.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // Tab 3 shows the two rating panels and adds no rows.
        mLayoutAppraise.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        mLayoutAppraiseUser.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        // Rows are rebuilt from scratch on every call, so old rows and their listeners never pile
        // up.
        mLlList.removeAllViews();
        if (mDetailBean != null && index == 0 && mDetailBean.getSub_course_data() != null) {
            for (final ClassDetailInterfaceBean.SubCourseDataBean sub : mDetailBean.getSub_course_data()) {
                String date = "3".equals(sub.getVideo_type()) ? sub.getLive_date() : sub.getCourse_date();
                View row = addRow(sub.getDocs_icon(), sub.getCourse_name(), date, sub.getStatus_name(), sub.getStatus_color());
                // Highlights the row for the current sub-course. Each sub-course needs a non-null
                // id, and mCourseBean is always set whenever mDetailBean is, since updateView sets
                // both.
                if (sub.getSub_course_id().equals(mCourseBean.getSub_course_id())) {
                    ((TextView) row.findViewById(R.id.tv_name)).setTextColor(getColor(R.color.common_green));
                }
                //切换子课程
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching only changes the id and reloads. The current sub-course then
                        // becomes whatever the reply lists first.
                        mClassBean.setSub_course_id(sub.getSub_course_id());
                        getData();
                    }
                });
                // Tapping the icon opens the sub-course's docs instead of switching, because the
                // icon's own listener takes that click.
                row.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDoc(sub.getCourse_name(), sub.getDocs());
                    }
                });
            }
        } else if (mDetailBean != null && index == 1 && mDetailBean.getFiles_data() != null) {
            for (final ClassDetailInterfaceBean.FilesDataBean file : mDetailBean.getFiles_data()) {
                addRow(file.getFileicon(), file.getTitlename(), file.getFiledate(), null, null).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDoc(file.getTitlename(), file.getFilepath());
                    }
                });
            }
        } else if (mDetailBean != null && index == 2 && mDetailBean.getHomework_data() != null) {
            for (ClassDetailInterfaceBean.HomeworkDataBean work : mDetailBean.getHomework_data()) {
                // 多张图片以“、”分隔
                for (final String url : work.getFilepath().split("、")) {
                    addRow(url, work.getTitlename(), work.getFiledate(), null, null).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showBigPhoto(mActivity, url);
                        }
                    });
                }
            }
        }
        // The no-data text shows on tabs 0 to 2 whenever no row was added, including before the
        // first reply. Tab 3 never shows it.
        mTvNoData.setVisibility(index != 3 && mLlList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private View addRow(String icon, String name, String date, String status, String color) {
        // Inflated with the list as parent, so layout params come from it, but not attached yet;
        // addView attaches it below.
        View row = LayoutInflater.from(mActivity).inflate(R.layout.item_class_detail, mLlList, false);
        ImageView ivIcon = row.findViewById(R.id.iv_icon);
        // A row with an empty icon hides the image, so only the row itself can take clicks.
        if (TextUtils.isEmpty(icon)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            PictureUtils.loadUrlPic(mActivity, icon, ivIcon);
        }
        ((TextView) row.findViewById(R.id.tv_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_date)).setText(date);
        TextView tvStatus = row.findViewById(R.id.tv_status);
        tvStatus.setText(status);
        // color must be a form Color.parseColor accepts, such as "#FF0000"; any other value throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) tvStatus.setTextColor(Color.parseColor(color));
        mLlList.addView(row);
        return row;
    }

    /**
     * PDF 在本应用打开，其他文件交给浏览器
     */
    private void openDoc(String title, String url) {
        if (TextUtils.isEmpty(url)) return;
        // The default is an ACTION_VIEW intent for the URL, handled by another app. Names ending
        // in .pdf in any case, such as "Notes.PDF", switch to CommonPDFActivity with key_title and
        // key_url. A URL with a query after .pdf does not match and stays with ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (url.toLowerCase().endsWith(".pdf")) {
            intent = new Intent(mActivity, CommonPDFActivity.class);
            intent.putExtra("key_title", title);
            intent.putExtra("key_url", url);
        }
        startActivity(intent);
    }
}
