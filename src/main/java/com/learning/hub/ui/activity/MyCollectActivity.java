/*
 * Shows the signed-in user's collected courses in a pull-to-refresh list and lets each one be
 * opened or removed. initView builds the list adapter over mList and starts an automatic refresh,
 * whose listener calls getData. That response replaces the contents of mList through updateView.
 * Removing a row asks for confirmation and then calls updateCollectStatus. From the callback of
 * the server-message toast, it reloads the list with getData. Both requests read the user from the
 * static MyApplication.mUserInfo and send nothing when it is null.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.CollectListInterfaceBean;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.utils.DialogUtils;
import com.learning.hub.utils.PictureUtils;
import com.learning.hub.utils.RefreshUtils;
import com.learning.hub.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * *****************************************
 *
 * @包名: com.learning.hub.ui.activity
 * <p>
 * *****************************************
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The adapter is built over this same list object, so updateView changes it in place and then
     * notifies the adapter rather than assigning a new list.
     */
    private ArrayList<CollectListInterfaceBean.CourseDataBean> mList = new ArrayList<>();//收藏课程列表
    private CommonAdapter<CollectListInterfaceBean.CourseDataBean> mListAdapter;//收藏课程列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView, because the lookup searches the window's views and
        // throws if any bound id is missing from the layout.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        mTvTitle.setText("我的收藏課程");

        /**
         * 收藏课程列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // Every bind installs fresh listeners that capture that row's bean, so a recycled row
        // always acts on the course it is currently showing.
        mListAdapter = new CommonAdapter<CollectListInterfaceBean.CourseDataBean>(mActivity, R.layout.item_collect, mList) {
            @Override
            protected void convert(ViewHolder holder, CollectListInterfaceBean.CourseDataBean bean, int position) {

                // The course icon URL is loaded into the iv_type image; the name and the prefixed
                // collect date fill the two text views.
                PictureUtils.loadUrlPic(mActivity, bean.getCourse_icon(), holder.getView(R.id.iv_type));
                holder.setText(R.id.tv_title, bean.getCourse_name());
                holder.setText(R.id.tv_date, "收藏日期：" + bean.getCollect_date());
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到课程详情
                        ClassListInterfaceBean.CourseDataBean detailBean = new ClassListInterfaceBean.CourseDataBean();
                        // Only these five fields are copied into the course-list bean that
                        // ClassDetailsActivity receives as "key_bean"; every other field of that
                        // bean keeps its default value.
                        detailBean.setCourse_id(bean.getCourse_id());
                        detailBean.setCourse_name(bean.getCourse_name());
                        detailBean.setCourse_icon(bean.getCourse_icon());
                        detailBean.setCate_id(bean.getCate_id());
                        detailBean.setSub_course_id(bean.getSub_course_id());
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ClassDetailsActivity.class);
                        intent.putExtra("key_bean", detailBean);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showPromptDialog(mActivity, "溫馨提示", "是否確定取消收藏該課程？", new DialogUtils.EnsureCallback() {
                            @Override
                            public void ensure() {
                                // This runs only after the user confirms the dialog; the empty
                                // string fills the section-id argument.
                                updateCollectStatus(bean.getCourse_id(), bean.getSub_course_id(), "", bean.getCourse_name());
                            }
                        });
                    }
                });
            }
        };
        mRvList.setAdapter(mListAdapter);

        /**
         * 初始化下拉刷新
         */
        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Pull-down and the autoRefresh call below both end in getData. Every path through getData
        // calls finishRefresh, so the header spinner always stops.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the first load as soon as the screen opens, by showing the header and firing the
        // listener above.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    /**
     * 请求列表接口
     */
    private void getData() {
        // With no user no request is sent, so the spinner has to be stopped here or the automatic
        // refresh would leave it spinning.
        if (MyApplication.mUserInfo == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        //请求接口
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        Map<String, String> params = RequestParamsUtils.getCommonParams("COURSE_RELATED_KEY_PLACEHOLDER");
        // The call runs asynchronously, and Retrofit on Android delivers onResponse and onFailure
        // on the main thread, which lets them change views directly. The null checks cover a
        // refresh layout whose field was cleared by unbind().
        RetrofitManager.getInstance().createReq(RequestApi.class).getCollectList("https://api.study-portal.example/api/client/getWishlist.php", params, customerId, unitId).enqueue(new Callback<CollectListInterfaceBean>() {
            @Override
            public void onResponse(Call<CollectListInterfaceBean> call, Response<CollectListInterfaceBean> response) {
                //关闭下拉刷新，添加数据
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                CollectListInterfaceBean bean = response.body();
                // response.body() is null for a non-success HTTP status; the list is updated only
                // when handleResponse returns true for that body.
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    updateView(bean);
                }
            }

            @Override
            public void onFailure(Call<CollectListInterfaceBean> call, Throwable t) {
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void updateView(CollectListInterfaceBean bean) {
        // A null body leaves the previous rows and no-data state as they were. An empty or missing
        // course list clears the rows and shows the no-data text instead of the list.
        if (bean == null) return;
        // Clearing first makes each load replace the rows rather than append to them: 3 shown rows
        // plus a response with 2 courses leaves 2 rows.
        mList.clear();
        if (bean.getCourse_data() != null) mList.addAll(bean.getCourse_data());
        mListAdapter.notifyDataSetChanged();

        //设置查无数据
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        // For example, 0 items shows tv_no_data and hides the list, while 1 or more does the
        // reverse.
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新课程收藏状态
     */
    private void updateCollectStatus(String courseId, String subCourseId, String sectionId, String title) {
        // Without a user nothing is sent and no loading dialog appears.
        if (MyApplication.mUserInfo == null) return;
        // The loading dialog is closed in both onResponse and onFailure, so it stays up only while
        // the request is pending.
        showLoadingDialog(true);
        //请求接口
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String levelId = MyApplication.mUserInfo.getLevelId();
        Map<String, String> params = RequestParamsUtils.getCommonParams("COLLECT_UPDATE_KEY_PLACEHOLDER");
        // Along with the user's customer, unit and level ids, this sends the row's course id,
        // sub-course id and title, plus the literal "0" as the last argument.
        RetrofitManager.getInstance().createReq(RequestApi.class).updateClassCollectStatus("https://api.study-portal.example/api/client/Wishlist.php", params, customerId, unitId, courseId, subCourseId, sectionId, levelId, title, "0").enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    // The list reloads from the toast's callback, not straight away, so the
                    // removed row stays on screen until that callback runs.
                    ToastUtils.toast(mActivity, bean.getMsg(), new ToastDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                showLoadingDialog(false);
                // On failure only a generic error toast appears, and the list is left unchanged.
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }
}
