/*
 * Shows the logged-in user's messages in a pull-to-refresh list. initView sets up the list and its
 * adapter over mList, hooks refresh to getData and starts a refresh at once, so the first load
 * takes the same path as a pull. getData asks the server for messages by customer and unit id.
 * updateView replaces the whole list with the reply and swaps it for a no-data label when the
 * reply is empty. Each path through getData asks to end the refresh indicator.
 */
package com.learning.hub.ui.activity;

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
import com.learning.hub.entity.MessageListInterfaceBean;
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
 * 消息界面
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    /**
     * Backing list shared with the adapter: it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    private ArrayList<MessageListInterfaceBean.DataBean> mList = new ArrayList<>();
    private CommonAdapter<MessageListInterfaceBean.DataBean> mListAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // title
        mTvTitle.setText("消息");

        // list
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        mRvList.setItemAnimator(new DefaultItemAnimator());

        mListAdapter = new CommonAdapter<MessageListInterfaceBean.DataBean>(mActivity, R.layout.item_message, mList) {
            @Override
            protected void convert(ViewHolder holder, MessageListInterfaceBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getDate_added());
                holder.setText(R.id.tv_content, bean.getContent());
            }
        };
        mRvList.setAdapter(mListAdapter);

        // refresh
        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // Triggers onRefresh, and so getData, for the first load, with the header showing.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取消息列表
     */
    private void getData() {
        // With no user there are no ids to send, so the refresh is ended at once rather than left
        // running.
        if (MyApplication.mUserInfo == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        Map<String, String> map = RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_MESSAGE_LIST);
        RequestApi reqApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<MessageListInterfaceBean> call = reqApi.getMessageList("https://www.school-app.example/api/client/getMessage.php", map, customerId, unitId);
        call.enqueue(new Callback<MessageListInterfaceBean>() {
            @Override
            public void onResponse(Call<MessageListInterfaceBean> call, Response<MessageListInterfaceBean> response) {
                // The refresh is ended before the body is checked, so an error reply still stops
                // the indicator.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                MessageListInterfaceBean bean = response.body();
                // A null body from an error status, or a reply that handleResponse rejects, stops
                // here and leaves the last list on screen.
                if (!RequestHandler.handleResponse(mActivity, bean)) {
                    return;
                }
                updateView(bean);
            }

            @Override
            public void onFailure(Call<MessageListInterfaceBean> call, Throwable t) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    private void updateView(MessageListInterfaceBean bean) {
        // A missing data array leaves the current list untouched, unlike an empty array, which
        // clears it.
        if (bean == null || bean.getData() == null) {
            return;
        }

        // Replaces rather than appends, so each refresh shows only the latest reply: 3 messages
        // followed by a reply of 2 leaves 2 rows.
        mList.clear();
        mList.addAll(bean.getData());
        mListAdapter.notifyDataSetChanged();

        // The no-data label and the list are toggled as a pair, so exactly one of them is visible.
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
    }

}
