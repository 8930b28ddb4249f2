/*
 * Shows the signed-in user's learning records as a paged, pull-to-refresh list split into four
 * status tabs. onCreateView binds the views and builds an adapter whose rows each list a course's
 * sub-courses. It hooks refresh to reload page zero and load-more to fetch the next page, then
 * selects tab 0. Selecting a tab recolours the four tab labels and icons and starts an automatic
 * refresh, so every tab switch reloads the list through getClassData. Replies flow into
 * updateList, which replaces or extends mClassList and switches between the list and the no-data
 * text.
 */
package com.learning.hub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.learning.hub.entity.LearnRecordInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.base.BaseFragment;
import com.learning.hub.utils.PictureUtils;
import com.learning.hub.utils.RefreshUtils;
import com.learning.hub.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearnFragment extends BaseFragment{


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.layout_tab_a)
    View mLayoutTabA;
    @BindView(R.id.layout_tab_b)
    View mLayoutTabB;
    @BindView(R.id.layout_tab_c)
    View mLayoutTabC;
    @BindView(R.id.layout_tab_d)
    View mLayoutTabD;
    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_tab_c)
    TextView mTvTabC;
    @BindView(R.id.tv_tab_d)
    TextView mTvTabD;
    @BindView(R.id.iv_tab_a)
    ImageView mIvTabA;
    @BindView(R.id.iv_tab_b)
    ImageView mIvTabB;
    @BindView(R.id.iv_tab_c)
    ImageView mIvTabC;
    @BindView(R.id.iv_tab_d)
    ImageView mIvTabD;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Builds one sub-course row per entry inside the adapter; it is created from mActivity in
     * onCreateView.
     */
    private LayoutInflater mInflater;
    /**
     * Shared layout for the sub-course rows: full width, with height wrapped to content.
     */
    private LinearLayout.LayoutParams mParams;

    /**
     * Selected tab, 0 to 3. It starts at -1 so that the first changeTab(0) call is not skipped as
     * a repeat.
     */
    private int mIndex = -1;
    private final int PAGE_START = 0;
    /**
     * Page length; a reply of exactly this many courses is taken as a sign that another page may
     * follow.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Backing list handed to the adapter. updateList changes it in place and then notifies, so
     * this same instance must stay in use.
     */
    private ArrayList<LearnRecordInterfaceBean.CourseDataBean> mClassList = new ArrayList<>();
    private CommonAdapter<LearnRecordInterfaceBean.CourseDataBean> mClassAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, null);
        // Binding fills the @BindView fields, and everything below relies on them being set.
        ButterKnife.bind(this, view);

        mInflater = LayoutInflater.from(mActivity);
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvClass.setLayoutManager(manager);
        mRvClass.setItemAnimator(new DefaultItemAnimator());

        // Each row shows a course icon and title, followed by a vertical list of its sub-courses
        // that is rebuilt on every bind.
        mClassAdapter = new CommonAdapter<LearnRecordInterfaceBean.CourseDataBean>(getContext(),
                R.layout.item_learn_record, mClassList) {
            @Override
            protected void convert(ViewHolder holder, LearnRecordInterfaceBean.CourseDataBean courseBean, int position) {
                PictureUtils.loadUrlPic(mContext, courseBean.getCourse_icon(),
                        holder.getView(R.id.iv_type));
                holder.setText(R.id.tv_title, courseBean.getCourse_name());

                LinearLayout layoutList = holder.getView(R.id.layout_list);
                // Rows are recycled, so the sub-course views left by the previously bound course
                // are removed first; without this they would pile up under the new ones.
                layoutList.removeAllViews();

                for (int i = 0; i < courseBean.getSub_course().size(); i++) {
                    View view = mInflater.inflate(R.layout.item_learn_course, null);

                    TextView tvContent = view.findViewById(R.id.tv_content);
                    tvContent.setText(courseBean.getSub_course().get(i).getCourse_name());

                    // The click handler needs an effectively final copy of the loop index to know
                    // which sub-course it opens.
                    final int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a class-list bean from the tapped sub-course's name and id
                            // plus the parent course's category, icon and course id, and hands it
                            // to ClassDetailsActivity under the key_bean extra.
                            ClassListInterfaceBean.CourseDataBean bean = new ClassListInterfaceBean.CourseDataBean();
                            bean.setCourse_name(courseBean.getSub_course().get(finalI).getCourse_name());
                            bean.setSub_course_id(courseBean.getSub_course().get(finalI).getSub_course_id());
                            bean.setCate_id(courseBean.getCate_id());
                            bean.setCourse_icon(courseBean.getCourse_icon());
                            bean.setCourse_id(courseBean.getCourse_id());

                            Intent intent = new Intent();
                            intent.setClass(mActivity, ClassDetailsActivity.class);
                            intent.putExtra("key_bean", bean);
                            startActivity(intent);
                        }
                    });

                    layoutList.addView(view, mParams);
                }
            }
        };
        mRvClass.setAdapter(mClassAdapter);

        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Pulling down reloads from the first page; pulling up asks for the page after those
        // already loaded.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getClassData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getClassData(false);
            }
        });

        // Selecting tab 0 calls autoRefresh, which performs the first load through the refresh
        // listener above.
        changeTab(0);

        // mIsInit comes from BaseFragment and is set only after all views and listeners are in
        // place.
        mIsInit = true;
        return view;
    }

    /**
     * Requests one page of learning records for the current tab and hands the result to
     * updateList. isRefresh chooses between page zero, which replaces the list, and the next page,
     * which is appended.
     */
    public void getClassData(boolean isRefresh) {
        // With no signed-in user nothing is requested, but both the refresh and load-more
        // animations are ended so the layout does not stay in a loading state.
        if (MyApplication.mUserInfo == null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }

        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        // Tab indexes 0..3 are sent as book_status "1".."4".
        String bookStatus = String.valueOf(mIndex+1);
        String levelId = MyApplication.mUserInfo.getLevelId();
        // The next page number is the count of full pages already held: with 20 courses loaded, 20
        // / 10 gives page 2, while a refresh always asks for page 0.
        int num = (isRefresh ? PAGE_START : PAGE_START+mClassList.size()/PAGE_SIZE);
        String pageNumber = String.valueOf(num);

        // Common request parameters are built from the given key; the remaining fields go to
        // getLearnRecord as separate arguments.
        Map<String, String> params = RequestParamsUtils.getCommonParams("YOUR_COURSE_SAFE_KEY");
        RequestApi api = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<LearnRecordInterfaceBean> call = api.getLearnRecord("https://www.app-backend.example/api/client/getLearnRecord_v1.php",
                params, customerId, unitId, bookStatus, levelId, pageNumber);
        // The call runs asynchronously, and both callbacks end the refresh and load-more
        // animations before doing anything else.
        call.enqueue(new Callback<LearnRecordInterfaceBean>() {
            @Override
            public void onResponse(Call<LearnRecordInterfaceBean> call,
                                   Response<LearnRecordInterfaceBean> response) {
                // The reply can arrive after LearnFragment_ViewBinding.unbind has set
                // mRefreshLayout to null, hence the check.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                LearnRecordInterfaceBean bean = response.body();
                // updateList runs only when RequestHandler.handleResponse accepts the body. The
                // isRefresh value chosen for the request decides whether the list is replaced or
                // extended.
                if (RequestHandler.handleResponse(mActivity, bean))
                    updateList(bean.getCourse_data(), isRefresh);
            }

            @Override
            public void onFailure(Call<LearnRecordInterfaceBean> call, Throwable t) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // A failed request leaves the current list unchanged and only shows the
                // request-error toast.
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    /**
     * Maps each of the four tab containers to its index; clicks arrive through the listeners set
     * in LearnFragment_ViewBinding.
     */
    @OnClick({R.id.layout_tab_a, R.id.layout_tab_b, R.id.layout_tab_c, R.id.layout_tab_d})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_a:
                changeTab(0);
                break;
            case R.id.layout_tab_b:
                changeTab(1);
                break;
            case R.id.layout_tab_c:
                changeTab(2);
                break;
            case R.id.layout_tab_d:
                changeTab(3);
                break;
        }
    }

    /**
     * Highlights the tab at index in green with its "on" icon, resets the other three to the
     * normal text colour and "off" icons, then reloads. Selecting the current tab again returns
     * early, so it neither restyles nor reloads.
     */
    private void changeTab(int index) {
        if (mIndex == index)
            return;

        mIndex = index;

        switch (mIndex) {
            case 0:
                mTvTabA.setTextColor(mActivity.getColor(R.color.common_green));
                mTvTabB.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabC.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabD.setTextColor(mActivity.getColor(R.color.common_text));

                mIvTabA.setImageResource(R.mipmap.ic_learn_tab_a_on);
                mIvTabB.setImageResource(R.mipmap.ic_learn_tab_b_off);
                mIvTabC.setImageResource(R.mipmap.ic_learn_tab_c_off);
                mIvTabD.setImageResource(R.mipmap.ic_learn_tab_d_off);
                break;
            case 1:
                mTvTabA.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabB.setTextColor(mActivity.getColor(R.color.common_green));
                mTvTabC.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabD.setTextColor(mActivity.getColor(R.color.common_text));

                mIvTabA.setImageResource(R.mipmap.ic_learn_tab_a_off);
                mIvTabB.setImageResource(R.mipmap.ic_learn_tab_b_on);
                mIvTabC.setImageResource(R.mipmap.ic_learn_tab_c_off);
                mIvTabD.setImageResource(R.mipmap.ic_learn_tab_d_off);
                break;
            case 2:
                mTvTabA.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabB.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabC.setTextColor(mActivity.getColor(R.color.common_green));
                mTvTabD.setTextColor(mActivity.getColor(R.color.common_text));

                mIvTabA.setImageResource(R.mipmap.ic_learn_tab_a_off);
                mIvTabB.setImageResource(R.mipmap.ic_learn_tab_b_off);
                mIvTabC.setImageResource(R.mipmap.ic_learn_tab_c_on);
                mIvTabD.setImageResource(R.mipmap.ic_learn_tab_d_off);
                break;
            case 3:
                mTvTabA.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabB.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabC.setTextColor(mActivity.getColor(R.color.common_text));
                mTvTabD.setTextColor(mActivity.getColor(R.color.common_green));

                mIvTabA.setImageResource(R.mipmap.ic_learn_tab_a_off);
                mIvTabB.setImageResource(R.mipmap.ic_learn_tab_b_off);
                mIvTabC.setImageResource(R.mipmap.ic_learn_tab_c_off);
                mIvTabD.setImageResource(R.mipmap.ic_learn_tab_d_on);
                break;
        }

        // autoRefresh shows the pull-down animation and fires the refresh listener, so
        // getClassData(true) loads the first page for the new tab.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 更新数据
     * @param list
     */
    private void updateList(List<LearnRecordInterfaceBean.CourseDataBean> list, boolean isRefresh) {
        // A null or empty result disables load-more. On a refresh the no-data text takes the
        // list's place; an empty next page keeps the courses already shown.
        if (list == null || list.size() == 0) {
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(false);

            mRvClass.setVisibility(isRefresh ? View.GONE : View.VISIBLE);
            mTvNoData.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
            return;
        }

        // Data arrived, so the list is shown and the no-data text is hidden, undoing any earlier
        // empty result.
        mRvClass.setVisibility(View.VISIBLE);
        mTvNoData.setVisibility(View.GONE);

        // A full page of 10 leaves load-more on; a short page, such as 7 courses, marks the end
        // and turns it off.
        mRefreshLayout.setEnableLoadMore(list.size() == PAGE_SIZE);

        // A refresh replaces the whole list; a load-more appends the new page after the courses
        // already shown.
        if (isRefresh)
            mClassList.clear();
        mClassList.addAll(list);
        mClassAdapter.notifyDataSetChanged();
    }

}
