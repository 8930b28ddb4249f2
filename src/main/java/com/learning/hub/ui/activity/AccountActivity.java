/*
 * Lists the remembered accounts, marks the one that matches the signed-in account, and lets the
 * user switch to, delete or add an account. The list is reloaded from UserManager on every
 * onResume and after each delete. Switching logs in with the stored user and password. On success
 * it rebuilds the current UserInfo from the response, saves it, stores the credentials in
 * preferences, starts MainActivity and finishes every activity AppManager holds.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.AppManager;
import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.entity.LoginInterfaceBean;
import com.learning.hub.entity.UserInfo;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.utils.DialogUtils;
import com.learning.hub.utils.PreferencesUtils;
import com.learning.hub.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号管理：切换、删除、添加记住的账号
 */
public class AccountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The adapter keeps this same reference, so updateList replaces the contents in place instead
     * of assigning a new list.
     */
    private ArrayList<UserInfo> mList = new ArrayList<>();
    private CommonAdapter<UserInfo> mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        mTvTitle.setText("賬號管理");
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mListAdapter = new CommonAdapter<UserInfo>(mActivity, R.layout.item_account, mList) {
            @Override
            protected void convert(ViewHolder holder, final UserInfo user, int position) {
                // A row is current when its account equals the signed-in user's. With nobody
                // signed in, no row is current and every row offers delete and switch. Every
                // stored entry needs a non-null account.
                boolean isCurrent = MyApplication.mUserInfo != null && user.getAccount().equals(MyApplication.mUserInfo.getAccount());
                holder.setText(R.id.tv_name, user.getName() + "（" + user.getAccount() + "）");
                holder.getView(R.id.tv_current).setVisibility(isCurrent ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_delete).setVisibility(isCurrent ? View.GONE : View.VISIBLE);
                // Passing null for the current row clears any listener that a reused row carried,
                // so tapping the current account never starts a login.
                holder.setOnClickListener(R.id.root, isCurrent ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login(user);
                    }
                });
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showPromptDialog(mActivity, "溫馨提示", "是否確定刪除該賬號？", new DialogUtils.EnsureCallback() {
                            @Override
                            public void ensure() {
                                // Deletes only after the dialog confirms. The list is then
                                // reloaded from storage, so it shows exactly what UserManager
                                // kept.
                                UserManager.deleteUser(mActivity, user);
                                updateList();
                            }
                        });
                    }
                });
            }
        };
        mRvList.setAdapter(mListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up an account added in AddAccountActivity once the user comes back.
        updateList();
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(mActivity, AddAccountActivity.class));
                break;
        }
    }

    private void updateList() {
        mList.clear();
        mList.addAll(UserManager.getAllAccount(mActivity));
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 用记住的账号密码登录，成功后重新打开主界面
     */
    private void login(final UserInfo user) {
        showLoadingDialog(true);
        RetrofitManager.getInstance().createReq(RequestApi.class).login(Urls.BASE_URL + Urls.URL_LOGIN,
                RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_LOGIN), user.getUser(), user.getPassword()).enqueue(new Callback<LoginInterfaceBean>() {
            @Override
            public void onResponse(Call<LoginInterfaceBean> call, Response<LoginInterfaceBean> response) {
                showLoadingDialog(false);
                LoginInterfaceBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    // Reads data directly, so data must be present whenever handleResponse accepts
                    // the body.
                    LoginInterfaceBean.DataBean data = bean.getData();
                    UserInfo info = new UserInfo();
                    info.setUser(user.getUser());
                    info.setPassword(user.getPassword());
                    info.setAccount(user.getAccount());
                    info.setCustomerId(data.getCustomer_id());
                    info.setUnitId(data.getUnit_id());
                    info.setUnitName(data.getUnit_name());
                    info.setLevelId(data.getLevel_id());
                    info.setName(data.getName());
                    info.setEmail(data.getEmail());
                    info.setPhone(data.getPhone());
                    info.setNumber(data.getNumber());
                    // "3" gives true; any other value, or null, gives false.
                    info.setLive("3".equals(data.getVideo_type()));
                    // Both UserManager calls get the same new object. The copied user, password
                    // and account keep it tied to the row that was tapped.
                    UserManager.saveUser(mActivity, info);
                    UserManager.updateAccount(mActivity, info);
                    // Overwrites the credentials kept under pref_user_name and pref_password with
                    // those of the account just switched to.
                    PreferencesUtils.putString(mActivity, "pref_user_name", info.getUser());
                    PreferencesUtils.putString(mActivity, "pref_password", info.getPassword());
                    // MainActivity is started first. exit then finishes every activity AppManager
                    // currently holds, so the old screens close behind the new main screen.
                    startActivity(new Intent(mActivity, MainActivity.class));
                    AppManager.getAppManager().exit();
                }
            }

            @Override
            public void onFailure(Call<LoginInterfaceBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }
}
