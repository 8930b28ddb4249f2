/*
 * Shows the signed-in user's live courses as a paged list that can be searched, and opens a
 * course's detail screen when a row is tapped. onCreateView binds the views and connects the
 * search box, pull to refresh and load more to getClassData, then starts an automatic refresh.
 * getClassData reads the customer, unit and level ids from the shared MyApplication.mUserInfo and
 * requests the page that comes next. It passes the answer to updateList, which replaces or extends
 * mClassList and enables load more only after a full page. When no user is cached,
 * UserManager.logout runs instead of a request.
 */
package com.learning.hub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.LiveListInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.activity.ClassDetailsActivity;
import com.learning.hub.ui.activity.JoinActivity;
import com.learning.hub.ui.base.BaseFragment;
import com.learning.hub.utils.InputUtils;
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

public class LiveFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Page numbers start here. A refresh always asks for this page, and load more counts onward
     * from it.
     */
    private final int PAGE_START = 0;
    /**
     * This is the expected page length. A page of exactly this many items keeps load more on, and
     * the number of items held divided by this value gives the next page to request.
     */
    private final int PAGE_SIZE = 10;
    private int mTabPosition = 0;

    /**
     * This list backs mClassAdapter. updateList changes it in place and then notifies the adapter,
     * so it must stay the same list object.
     */
    private ArrayList<LiveListInterfaceBean.CourseDataBean> mClassList = new ArrayList<>();
    private CommonAdapter<LiveListInterfaceBean.CourseDataBean> mClassAdapter;
    // The list request in flight; a newer one cancels it, so an older answer never replaces the list.
    private Call<LiveListInterfaceBean> mCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live, null);
        ButterKnife.bind(this, root);
        InputUtils.addClearFunction(mActivity, mEtSearch);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvClass.setLayoutManager(layoutManager);
        mRvClass.setItemAnimator(new DefaultItemAnimator());
        // Each row shows the course icon, name, date range and status from one CourseDataBean, and
        // tapping the row opens that course.
        mClassAdapter = new CommonAdapter<LiveListInterfaceBean.CourseDataBean>(getContext(), R.layout.item_live, mClassList) {
            @Override
            protected void convert(ViewHolder holder, final LiveListInterfaceBean.CourseDataBean bean, int position) {
                PictureUtils.loadUrlPic(mContext, bean.getCourse_icon(), holder.getView(R.id.iv_type));

                holder.setText(R.id.tv_title, bean.getCourse_name());
                // A fixed label is placed in front of the date range string exactly as the server
                // sent it.
                holder.setText(R.id.tv_time, "直播日期：" + bean.getLive_date_range());
                holder.setText(R.id.tv_status, bean.getLive_status());

                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ClassDetailsActivity.class);
                        // The detail screen is given a ClassListInterfaceBean.CourseDataBean under
                        // "key_bean". The five fields are copied across from the live bean, and
                        // every other field of the new bean is left unset.
                        ClassListInterfaceBean.CourseDataBean dataBean = new ClassListInterfaceBean.CourseDataBean();
                        dataBean.setCate_id(bean.getCate_id());
                        dataBean.setCourse_icon(bean.getCourse_icon());
                        dataBean.setCourse_id(bean.getCourse_id());
                        dataBean.setCourse_name(bean.getCourse_name());
                        dataBean.setSub_course_id(bean.getSub_course_id());
                        intent.putExtra("key_bean", dataBean);
                        startActivity(intent);
                    }
                });
            }
        };
        mRvClass.setAdapter(mClassAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the box, restarts from page 0 with the current
                // text. There is no delay, so each keystroke sends its own request and cancels the
                // one before.
                getClassData(true);
            }
        });

        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Both listeners lead to getClassData. A refresh passes true to restart at page 0, and
        // load more passes false to fetch the following page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getClassData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getClassData(false);
            }
        });

        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        mRefreshLayout.autoRefresh();
        mIsInit = true;
        return root;
    }

    /**
     * Both header views share this handler, which tells them apart by view id. tv_left opens the
     * join screen, and tv_right only shows a toast.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                startActivity(new Intent(mActivity, JoinActivity.class));
                break;
            case R.id.tv_right:
                ToastUtils.toast(mActivity, "敬請期待");
                break;
        }
    }

    /**
     * This restarts from page 0 with the current search text, the same as pulling to refresh.
     */
    public void updateData() {
        getClassData(true);
    }

    private void getClassData(final boolean isRefresh) {
        // With no user cached there are no ids to send, so the user is logged out and no request
        // is made.
        if (MyApplication.mUserInfo == null) {
            UserManager.logout(mActivity);
            return;
        }

        // The unit label is refreshed before every request, so a unit name that MeFragment has
        // written into mUserInfo appears here too.
        updateView();

        String customer_id = MyApplication.mUserInfo.getCustomerId();
        String unit_id = MyApplication.mUserInfo.getUnitId();
        String level_id = MyApplication.mUserInfo.getLevelId();

        // For load more, the next page comes from the number of items already held. With 20 items,
        // page is 0 + 20 / 10 = 2, which is the third page.
        int page = PAGE_START;
        if (!isRefresh) {
            page += mClassList.size() / PAGE_SIZE;
        }

        // The search text is sent exactly as typed, so an empty box sends an empty string.
        String search = mEtSearch.getText().toString();

        Map<String, String> params = RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_LIVE_LIST);

        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<LiveListInterfaceBean> call = requestApi.getLiveList("https://www.edu-portal.example/api/client/getLiveCourses.php", params, customer_id,
                unit_id, level_id, String.valueOf(page), search);
        // The older call is cancelled before the new one is stored, which keeps mCall pointing at
        // the latest request. The cancelled call then ends in onFailure and returns early there.
        if (mCall != null) mCall.cancel();
        mCall = call;
        call.enqueue(new Callback<LiveListInterfaceBean>() {
            @Override
            public void onResponse(Call<LiveListInterfaceBean> call, Response<LiveListInterfaceBean> response) {
                // The same callback serves both refresh and load more, so both indicators are
                // finished. The null check covers an answer that arrives after unbind has cleared
                // the views.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                final LiveListInterfaceBean bean = response.body();
                // The page is applied only when handleResponse accepts bean. isRefresh is the
                // value captured when this request was made.
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    updateList(bean.getCourse_data(), isRefresh);
                }
            }

            @Override
            public void onFailure(Call<LiveListInterfaceBean> call, Throwable t) {
                // A cancelled call was replaced by a newer one, whose answer finishes the refresh.
                if (call.isCanceled()) return;
                // These indicators are finished here only for real failures, never for cancelled
                // calls.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    private void updateView() {
        if (MyApplication.mUserInfo != null) {
            mTvUnit.setText(MyApplication.mUserInfo.getUnitName());
        }
    }

    /**
     * Applies one page of results. A refresh replaces the held list, and load more appends to it.
     */
    private void updateList(List<LiveListInterfaceBean.CourseDataBean> list, boolean isRefresh) {
        //无数据
        if (list == null) {
            // A null list switches off load more and counts as an empty page, so a refresh or new
            // search empties the list and shows the no-data text.
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            list = new ArrayList<>();
        }

        // Only a full page leaves load more on. For example, 10 items keep it enabled and 7 turn
        // it off, so paging stops after a short page until the next refresh.
        mRefreshLayout.setEnableLoadMore(list.size() == PAGE_SIZE);
        if (isRefresh) {
            mClassList.clear();
        }
        mClassList.addAll(list);
        mClassAdapter.notifyDataSetChanged();

        // The list and the no-data text take turns, depending on whether any items are held after
        // the merge. A refresh that returns nothing shows the no-data text.
        mRvClass.setVisibility(mClassList.size() == 0 ? View.GONE : View.VISIBLE);
        mTvNoData.setVisibility(mClassList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
