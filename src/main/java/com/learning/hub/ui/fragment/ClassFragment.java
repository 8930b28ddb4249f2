/*
 * Shows a course catalogue: a horizontal strip of category tabs sits above a paged vertical list
 * of courses, and a search box filters the courses within the selected tab. A pull-to-refresh
 * reloads the user's account details and then either fetches the categories, when none are loaded,
 * or fetches the first course page. Load-more appends the next page. Categories must arrive before
 * any course request, because getClassData reads the selected tab's id; getTabData selects the
 * first tab and then chains into a course request. Account data returned by the server is written
 * into MyApplication.mUserInfo, saved through UserManager, and then shown in the unit and level
 * labels.
 */
package com.learning.hub.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.learning.hub.entity.ClassCateInterfaceBean;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.UserInfoInterfaceBean;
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

public class ClassFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    /**
     * Pages are numbered from zero and derived from how many courses are already loaded, not from
     * a counter.
     */
    private final int PAGE_START = 0;
    /**
     * Also the full-page size: a reply of exactly this many courses keeps load-more enabled, and
     * any shorter reply turns it off.
     */
    private final int PAGE_SIZE = 10;

    private CommonAdapter<ClassCateInterfaceBean.CateDataBean> mTabAdapter;
    /**
     * Index into mTabList of the selected tab; it is reset to 0 whenever categories reload and
     * changed only through changeTab.
     */
    private int mTabPosition = 0;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and then followed
     * by notifyDataSetChanged.
     */
    private ArrayList<ClassCateInterfaceBean.CateDataBean> mTabList = new ArrayList<>();

    private CommonAdapter<ClassListInterfaceBean.CourseDataBean> mClassAdapter;
    /**
     * Backing list of mClassAdapter; updateList replaces it on a first page and appends to it on
     * later pages.
     */
    private ArrayList<ClassListInterfaceBean.CourseDataBean> mClassList = new ArrayList<>();
    // The course request in flight; a newer one cancels it, so an older answer never replaces the list.
    private Call<ClassListInterfaceBean> mCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, null);
        ButterKnife.bind(this, view);

        InputUtils.addClearFunction(mActivity, mEtSearch);

        LinearLayoutManager tabManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvTab.setLayoutManager(tabManager);
        mRvTab.setItemAnimator(new DefaultItemAnimator());
        mTabAdapter = new CommonAdapter<ClassCateInterfaceBean.CateDataBean>(getContext(), R.layout.item_tab_class_cate, mTabList) {
            @Override
            protected void convert(ViewHolder holder, ClassCateInterfaceBean.CateDataBean cateBean, int position) {
                // A category with an icon gets the orange accent and shows its icon; one without
                // an icon hides the icon view and uses the green accent.
                boolean hasIcon = !TextUtils.isEmpty(cateBean.getCate_icon());
                int color = hasIcon ? R.color.common_orange : R.color.common_green;
                holder.getView(R.id.iv_icon).setVisibility(hasIcon ? View.VISIBLE : View.GONE);
                if (hasIcon) {
                    PictureUtils.loadUrlPic(mContext, cateBean.getCate_icon(), holder.getView(R.id.iv_icon));
                }
                TextView textView = holder.getView(R.id.tv_tab);
                textView.setText(cateBean.getCate_name());
                // Only the selected tab takes the accent colour, bold text and a visible
                // underline; the others use the plain text colour.
                textView.setTextColor(getResources().getColor(cateBean.isSelect() ? color : R.color.common_text));
                textView.setTypeface(cateBean.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                holder.getView(R.id.view_line).setVisibility(cateBean.isSelect() ? View.VISIBLE : View.GONE);
                holder.setBackgroundRes(R.id.view_line, color);
                // The position is captured at bind time; changeTab ignores a tap on the tab that
                // is already selected.
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeTab(position);
                    }
                });
            }
        };
        mRvTab.setAdapter(mTabAdapter);

        LinearLayoutManager classManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvClass.setLayoutManager(classManager);
        mRvClass.setItemAnimator(new DefaultItemAnimator());
        mClassAdapter = new CommonAdapter<ClassListInterfaceBean.CourseDataBean>(getContext(), R.layout.item_class, mClassList) {
            @Override
            protected void convert(ViewHolder holder, ClassListInterfaceBean.CourseDataBean bean, int position) {
                // An access_right of "2" shows the logo and an end drawable on the title. The else
                // branch clears both, because recycled holders would otherwise keep them from an
                // earlier row.
                if ("2".equals(bean.getAccess_right())) {
                    holder.getView(R.id.iv_logo).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mActivity.getDrawable(R.mipmap.ic_icon_charge_class), null);
                } else {
                    holder.getView(R.id.iv_logo).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                holder.setText(R.id.tv_status, bean.getCollect_status());
                // The colour is set only when the server sends one; Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                if (!TextUtils.isEmpty(bean.getCollect_status_color())) {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.parseColor(bean.getCollect_status_color()));
                }
                PictureUtils.loadUrlPic(mActivity, bean.getCourse_icon(), holder.getView(R.id.iv_type));
                holder.setText(R.id.tv_title, bean.getCourse_name());
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent();
                        detailIntent.setClass(mActivity, ClassDetailsActivity.class);
                        // The detail screen receives the whole course bean under the "key_bean"
                        // extra.
                        detailIntent.putExtra("key_bean", bean);
                        startActivity(detailIntent);
                    }
                });
            }
        };
        mRvClass.setAdapter(mClassAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the course query needs a loaded category
                if (mTabList.size() == 0) {
                    return;
                }
                // Every edit restarts from the first page of the selected tab; getClassData
                // cancels any course request still in flight.
                getClassData(true);
            }
        });

        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh also reloads the account, in parallel with the tab or course
                // request.
                getData();
                // With no categories loaded, fetch them first, which then chains into the course
                // request; otherwise reload the current tab from page zero.
                if (mTabList == null || mTabList.size() == 0) {
                    getTabData();
                } else {
                    getClassData(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page, whose number is derived from the current list size.
                getClassData(false);
            }
        });
        // The first load runs through the same onRefresh path as a manual pull.
        mRefreshLayout.autoRefresh();

        // Set only after the views are bound and the listeners are attached.
        mIsInit = true;
        return view;
    }

    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            startActivity(new Intent(mActivity, JoinActivity.class));
        }
    }

    /**
     * Reloads the account and the categories; a successful category reply selects the first tab
     * again and reloads its courses.
     */
    public void updateData() {
        getData();
        getTabData();
    }

    private void getData() {
        // Without a signed-in user there are no ids to send, so the session is ended and no
        // request is made.
        if (MyApplication.mUserInfo == null) {
            UserManager.logout(mActivity);
            return;
        }
        String accountId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();

        Map<String, String> params = RequestParamsUtils.getCommonParams("INFO_KEY_PLACEHOLDER");
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getUserInfo("https://api.service.example/api/client/getAccount.php", params, accountId, unitId)
                .enqueue(new Callback<UserInfoInterfaceBean>() {
                    @Override
                    public void onResponse(Call<UserInfoInterfaceBean> call, Response<UserInfoInterfaceBean> response) {
                        UserInfoInterfaceBean responseBean = response.body();
                        boolean result = RequestHandler.handleResponse(mActivity, responseBean);
                        // A false result leaves the stored user and the labels unchanged.
                        if (result) {
                            UserInfoInterfaceBean.DataBean bean = responseBean.getData();
                            // Each field is copied into the shared user object, then the object is
                            // persisted and the unit and level labels are redrawn.
                            MyApplication.mUserInfo.setCustomerId(bean.getCustomer_id());
                            MyApplication.mUserInfo.setUnitId(bean.getUnit_id());
                            MyApplication.mUserInfo.setUnitName(bean.getUnit_name());
                            MyApplication.mUserInfo.setLevelId(bean.getLevel_id());
                            MyApplication.mUserInfo.setName(bean.getName());
                            MyApplication.mUserInfo.setEmail(bean.getEmail());
                            MyApplication.mUserInfo.setPhone(bean.getPhone());
                            MyApplication.mUserInfo.setNumber(bean.getNumber());
                            MyApplication.mUserInfo.setLevelName(bean.getLevel_name());
                            UserManager.saveUser(mActivity, MyApplication.mUserInfo);
                            updateView();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoInterfaceBean> call, Throwable t) {
                        ToastUtils.toast(mActivity, R.string.toast_request_error);
                    }
                });
    }

    private void getClassData(boolean isInit) {
        if (MyApplication.mUserInfo == null) {
            UserManager.logout(mActivity);
            return;
        }
        String accountId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String levelId = MyApplication.mUserInfo.getLevelId();
        // This needs at least one loaded tab and an index within range; the text watcher and the
        // refresh listener both check that tabs exist before calling.
        String categoryNo = mTabList.get(mTabPosition).getCate_id();
        int page = PAGE_START;
        if (!isInit) {
            // Integer division turns the loaded count into the next page index: with 20 courses
            // loaded, page = 0 + 20 / 10 = 2, the third page.
            page += mClassList.size() / PAGE_SIZE;
        }
        // The current search text, sent as the filter; it is an empty string when the box is
        // empty.
        String filter = mEtSearch.getText().toString();

        Map<String, String> params = RequestParamsUtils.getCommonParams("COURSE_KEY_PLACEHOLDER");
        // Cancelling the old call makes its callback arrive as a failure, which onFailure then
        // ignores.
        if (mCall != null) mCall.cancel();
        mCall = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getClassList("https://api.service.example/api/client/getCourses.php", params, accountId, unitId, levelId, categoryNo, String.valueOf(page), filter);
        mCall.enqueue(new Callback<ClassListInterfaceBean>() {
                    @Override
                    public void onResponse(Call<ClassListInterfaceBean> call, Response<ClassListInterfaceBean> response) {
                        if (mRefreshLayout != null) {
                            // Both finish calls are made because either a refresh or a load-more
                            // may have started this request.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        ClassListInterfaceBean responseBean = response.body();
                        boolean result = RequestHandler.handleResponse(mActivity, responseBean);
                        if (result) {
                            // A null course list turns off load-more and counts as an empty page.
                            updateList(responseBean.getCourse_data(), isInit);
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassListInterfaceBean> call, Throwable t) {
                        // A cancelled call was replaced by a newer one, whose answer finishes the
                        // refresh.
                        if (call.isCanceled()) return;
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        ToastUtils.toast(mActivity, R.string.toast_request_error);
                    }
                });
    }

    private void getTabData() {
        if (MyApplication.mUserInfo == null) {
            UserManager.logout(mActivity);
            return;
        }
        String accountId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String levelId = MyApplication.mUserInfo.getLevelId();

        Map<String, String> params = RequestParamsUtils.getCommonParams("CATE_KEY_PLACEHOLDER");
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getClassCate("https://api.service.example/api/client/getCate.php", params, accountId, unitId, levelId)
                .enqueue(new Callback<ClassCateInterfaceBean>() {
                    @Override
                    public void onResponse(Call<ClassCateInterfaceBean> call, Response<ClassCateInterfaceBean> response) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        ClassCateInterfaceBean responseBean = response.body();
                        boolean result = RequestHandler.handleResponse(mActivity, responseBean);
                        // An empty category reply keeps the old tabs and makes no course request.
                        if (result && responseBean.getCate_data().size() > 0) {
                            mTabList.clear();
                            mTabList.addAll(responseBean.getCate_data());
                            // The first tab is reselected on every reload, whatever tab was
                            // selected before.
                            mTabList.get(0).setSelect(true);
                            mTabPosition = 0;
                            mTabAdapter.notifyDataSetChanged();
                            // Courses are requested only after the tabs are filled, so
                            // getClassData always finds a selected tab here.
                            getClassData(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassCateInterfaceBean> call, Throwable t) {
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
            mTvLevel.setText(MyApplication.mUserInfo.getLevelName());
            // The level label is hidden when the level name is empty.
            mTvLevel.setVisibility(TextUtils.isEmpty(MyApplication.mUserInfo.getLevelName()) ? View.GONE : View.VISIBLE);
            mTvUnit.setText(MyApplication.mUserInfo.getUnitName());
        }
    }

    private void changeTab(int position) {
        // Tapping the current tab neither redraws nor reloads.
        if (mTabPosition == position) {
            return;
        }
        mTabPosition = position;
        // After this loop, exactly one tab is marked selected.
        for (int i = 0; i < mTabList.size(); i++) {
            mTabList.get(i).setSelect(mTabPosition == i);
        }
        mTabAdapter.notifyDataSetChanged();
        // This triggers onRefresh, which reloads the account and the new tab's first course page.
        mRefreshLayout.autoRefresh();
    }

    private void updateList(List<ClassListInterfaceBean.CourseDataBean> list, boolean isInit) {
        if (list == null) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            // No course data counts as an empty page, so a first page empties the list.
            list = new ArrayList<>();
        }
        // A full page leaves load-more on; a short one turns it off. For example, a reply of 7
        // courses disables it.
        mRefreshLayout.setEnableLoadMore(list.size() == PAGE_SIZE);

        // A first page replaces the list and later pages are appended, so the next page index
        // stays equal to size / 10.
        if (isInit) {
            mClassList.clear();
        }
        mClassList.addAll(list);
        mClassAdapter.notifyDataSetChanged();
        // The list and the no-data text swap visibility based on the combined list, not on the
        // last page alone.
        mRvClass.setVisibility(mClassList.size() == 0 ? View.GONE : View.VISIBLE);
        mTvNoData.setVisibility(mClassList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
