/*
 * Shows the homework images already submitted for one lesson in a three-column grid, plus an
 * optional online link the user can copy or open. Each onResume starts the pull-to-refresh, whose
 * listener calls getData. A reply that handleResponse accepts replaces the grid contents and is
 * kept as the latest work list. The right-hand action passes that list, the course bean, the
 * teacher id and the name to SubmitWorkActivity, and returning from it reloads the grid.
 */
package com.learning.hub.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.WorkListInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.view.CommonOptionDialog;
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

//作業圖片
public class WorkActivity extends BaseActivity {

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
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_line)
    TextView mTvLine;

    /**
     * Passed on unchanged to SubmitWorkActivity.
     */
    private String mTeacherId;
    private String mName;
    /**
     * Read from the "key_bean" extra here but forwarded as "key_path", because SubmitWorkActivity
     * reads the work list from "key_bean".
     */
    private ClassListInterfaceBean.CourseDataBean mClassBean;

    private CommonAdapter<String> mListAdapter;
    /**
     * Long paths only, used to load and enlarge images.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Latest work list stored by updateView; null until one arrives.
     */
    private WorkListInterfaceBean mWorkBean;
    /**
     * Online address from the intent; when it is empty the link view is hidden and the copy/open
     * dialog can't be reached.
     */
    private String mLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mTeacherId = getIntent().getStringExtra("key_id");
        mName = getIntent().getStringExtra("key_name");
        mLine = getIntent().getStringExtra("key_url");
        mClassBean = (ClassListInterfaceBean.CourseDataBean) getIntent().getSerializableExtra("key_bean");
    }

    private void initView() {
        mTvTitle.setText("上傳作業");
        mTvRight.setText("上傳圖片");

        //加入線上網址
        if (!TextUtils.isEmpty(mLine)) {
            mTvLine.setVisibility(View.VISIBLE);
            // Puts the label and the address on separate lines; tapping opens the copy-or-open
            // options.
            mTvLine.setText(getString(R.string.work_copy) + "\n" + mLine);
            mTvLine.setOnClickListener(mUrlClickListener);
        } else {
            mTvLine.setVisibility(View.GONE);
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 3);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mListAdapter = new CommonAdapter<String>(mActivity, R.layout.item_class_work, mList) {
            @Override
            protected void convert(ViewHolder holder, final String url, int position) {
                // This screen only views images, so each tile needs just the path and an enlarge
                // action, with no delete.
                PictureUtils.loadUrlPic(mContext, url, holder.getView(R.id.iv_photo));
                holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showBigPhoto(mActivity, url);
                    }
                });
            }
        };
        mRvList.setAdapter(mListAdapter);

        //刷新与載入
        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        //下拉刷新時重新取得作業清單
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
        // Runs on first show and after returning from SubmitWorkActivity, so the grid reflects any
        // new submission.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent mIntent = new Intent();
                mIntent.setClass(mActivity, SubmitWorkActivity.class);
                mIntent.putExtra("key_id", mTeacherId);
                mIntent.putExtra("key_name", mName);
                mIntent.putExtra("key_path", mClassBean);
                // mWorkBean is still null if no list has loaded, and SubmitWorkActivity then
                // closes itself at once.
                mIntent.putExtra("key_bean", mWorkBean);
                startActivity(mIntent);
                break;
        }
    }

    //作業清單
    private void getData() {
        // Without logged-in user info there are no ids to send, so the spinner is stopped and
        // nothing is requested.
        if (MyApplication.mUserInfo == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        String mCustomerId = MyApplication.mUserInfo.getCustomerId();
        String mUnitID = MyApplication.mUserInfo.getUnitId();
        String mClassId = mClassBean.getCourse_id();
        String mLessonId = mClassBean.getSub_course_id();

        Map<String, String> mParams = RequestParamsUtils.getCommonParams("<HOMEWORK_API_KEY>");
        Call<WorkListInterfaceBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getWorkList("https://www.course-portal.example/api/client/getFile.php", mParams, mCustomerId, mUnitID, mClassId, mLessonId);
        call.enqueue(new Callback<WorkListInterfaceBean>() {
            @Override
            public void onResponse(Call<WorkListInterfaceBean> call, Response<WorkListInterfaceBean> response) {
                // The spinner stops on every reply, whether or not the data is then accepted.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                WorkListInterfaceBean mBackData = response.body();
                // The grid updates only when handleResponse accepts the reply.
                if (RequestHandler.handleResponse(mActivity, mBackData)) {
                    updateView(mBackData);
                }
            }

            @Override
            public void onFailure(Call<WorkListInterfaceBean> call, Throwable t) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // After a failure the previous grid and mWorkBean stay as they were.
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    //更新頁面
    private void updateView(WorkListInterfaceBean mBackData) {
        // A missing reply or data list leaves the current grid and mWorkBean untouched.
        if (mBackData == null || mBackData.getData() == null) {
            return;
        }
        mWorkBean = mBackData;

        // Contents are replaced, not appended, because each refresh fetches the full list.
        mList.clear();
        for (int i = 0; i < mBackData.getData().size(); i++) {
            mList.add(mBackData.getData().get(i).getLongpath());
        }
        mListAdapter.notifyDataSetChanged();
        // An empty list shows the no-data text and hides the grid; any image reverses both.
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    //複製或開啟線上網址
    private View.OnClickListener mUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ArrayList<String> mDatas = new ArrayList<>();
            mDatas.add("複製地址");
            mDatas.add("瀏覽器打開地址");
            CommonOptionDialog mSelectDialog = new CommonOptionDialog(mActivity, mDatas, -1, new CommonOptionDialog.OptionSelectCallBack() {
                @Override
                public void onOptionClick(int index) {
                    // Checked again because the dialog reads the field when the option is tapped.
                    String url = mLine;
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Option 0 copies the address to the clipboard; any other index hands it to an
                    // app that handles ACTION_VIEW for that URI.
                    if (index == 0) {
                        ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //複製
                        cb.setPrimaryClip(ClipData.newPlainText("Label", url));
                        ToastUtils.toast(mActivity, "复制成功");
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
            mSelectDialog.show();
        }
    };

}
