/*
 * Lists the signed-in user's study history grouped by date. Each outer row shows a date and holds
 * a nested list of the courses studied that day, and tapping a course opens ClassDetailsActivity.
 * getData fetches the history on every onResume and on pull-down, and updateView replaces the
 * contents of mList, the list the outer adapter is built over. initView starts no automatic
 * refresh, so the first load comes from onResume, which follows onCreate.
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
import com.learning.hub.entity.LearnListInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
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
public class MyLearnActivity extends BaseActivity {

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
     * Each entry is one date group with its own course list. Like the adapter, this object is
     * changed in place and never reassigned.
     */
    private ArrayList<LearnListInterfaceBean.CourseDataBean> mList = new ArrayList<>();//学习记录列表
    private CommonAdapter<LearnListInterfaceBean.CourseDataBean> mListAdapter;//学习记录列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_learn);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        mTvTitle.setText("學習記錄");

        /**
         * 学习记录列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // Every outer bind builds a new child adapter and layout manager, so a recycled row's
        // inner list is always rebuilt from the course list of the bean it now shows.
        mListAdapter = new CommonAdapter<LearnListInterfaceBean.CourseDataBean>(mActivity, R.layout.item_learn, mList) {
            @Override
            protected void convert(ViewHolder holder, LearnListInterfaceBean.CourseDataBean bean, int position) {

                // The date, two tab characters and the label are joined into a single line of
                // text.
                holder.setText(R.id.tv_date, bean.getLearn_date() + "\t\t" + "學習了");
                RecyclerView rvChild = holder.getView(R.id.rv_child);
                // The child adapter is built directly over the bean's course list, so it shows
                // that list object as the response delivered it.
                CommonAdapter<LearnListInterfaceBean.CourseDataBean.CourseBean> childAdapter = new CommonAdapter<LearnListInterfaceBean.CourseDataBean.CourseBean>(mActivity, R.layout.item_learn_child, bean.getCourse()) {
                    @Override
                    protected void convert(ViewHolder holder, LearnListInterfaceBean.CourseDataBean.CourseBean courseBean, int position) {

                        // Shows the course name and the sub-course name joined by a full-width
                        // colon, for example "A：B".
                        holder.setText(R.id.tv_name, courseBean.getCourse_name() + "：" + courseBean.getSub_course_name());
                        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转到课程详情（学习过课程）
                                ClassListInterfaceBean.CourseDataBean detailBean = new ClassListInterfaceBean.CourseDataBean();
                                // Only these five fields are copied into the course-list bean
                                // passed as "key_bean"; every other field stays at its default.
                                detailBean.setCourse_id(courseBean.getCourse_id());
                                detailBean.setCourse_name(courseBean.getCourse_name());
                                detailBean.setCourse_icon(courseBean.getCourse_icon());
                                detailBean.setCate_id(courseBean.getCate_id());
                                detailBean.setSub_course_id(courseBean.getSub_course_id());
                                Intent intent = new Intent();
                                intent.setClass(mActivity, ClassDetailsActivity.class);
                                intent.putExtra("key_bean", detailBean);
                                startActivity(intent);
                            }
                        });
                    }
                };
                // A new vertical, non-reversed layout manager is assigned on each bind along with
                // the new adapter.
                rvChild.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
                rvChild.setAdapter(childAdapter);
            }
        };
        mRvList.setAdapter(mListAdapter);

        /**
         * 初始化下拉刷新
         */
        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Pull-down only calls getData; unlike the collect screen, no automatic refresh follows
        // here.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume performs the first load and also refreshes the history after
        // returning from ClassDetailsActivity.
        getData();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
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
        // Without a user no request is sent and only the pull-down spinner is stopped.
        if (MyApplication.mUserInfo == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        //请求接口
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        Map<String, String> params = RequestParamsUtils.getCommonParams("COURSE_RELATED_KEY_PLACEHOLDER");
        // Results arrive on the main thread through Retrofit's Android callbacks. The null checks
        // cover a refresh layout whose field was cleared by unbind().
        RetrofitManager.getInstance().createReq(RequestApi.class).getLearnList("https://api.study-portal.example/api/client/getLearning.php", params, customerId, unitId).enqueue(new Callback<LearnListInterfaceBean>() {
            @Override
            public void onResponse(Call<LearnListInterfaceBean> call, Response<LearnListInterfaceBean> response) {
                //关闭下拉刷新，添加数据
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                LearnListInterfaceBean bean = response.body();
                // A null body from a non-success status is passed to handleResponse, and the list
                // changes only if that returns true.
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    updateView(bean);
                }
            }

            @Override
            public void onFailure(Call<LearnListInterfaceBean> call, Throwable t) {
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void updateView(LearnListInterfaceBean bean) {
        // A null body keeps the old rows. An empty or missing list clears them and shows the
        // no-data text.
        if (bean == null) return;
        // Clearing first means a load replaces the date groups: 4 shown groups and a response with
        // 1 leaves 1.
        mList.clear();
        if (bean.getCourse_data() != null) mList.addAll(bean.getCourse_data());
        mListAdapter.notifyDataSetChanged();

        //设置查无数据
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        // An empty result hides the list and shows tv_no_data; any group reverses that.
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
