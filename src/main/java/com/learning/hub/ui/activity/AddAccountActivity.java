/*
 * Lets the user add another login. The typed user and password are checked for emptiness and then
 * sent to the login endpoint through RetrofitManager. A reply that RequestHandler.handleResponse
 * accepts is copied into a UserInfo, together with the customer, unit and contact details it
 * returns, and handed to UserManager.addAccount. ButterKnife.bind injects the views and sends both
 * the back tap and the add tap to onClick. A ToastDialog then confirms the addition and closes the
 * screen when its callback fires.
 */
package com.learning.hub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.UserManager;
import com.learning.hub.entity.LoginInterfaceBean;
import com.learning.hub.entity.UserInfo;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.utils.InputUtils;
import com.learning.hub.utils.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; the fields stay null until it runs.
        ButterKnife.bind(this);
        mTvTitle.setText("添加賬號");
        // Both inputs get the same clear handling from InputUtils, bound to this activity.
        InputUtils.addClearFunction(mActivity, mEtUser);
        InputUtils.addClearFunction(mActivity, mEtPassword);
        
        
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // The text is passed untrimmed, so input made only of spaces is not empty to
                // TextUtils.isEmpty and still reaches the request.
                login(mEtUser.getText().toString(), mEtPassword.getText().toString());
                break;
        }
    }
    
    
    /**
     * Validation stops at the first empty field with a toast and sends nothing; only when both are
     * present does the loader show and the call run asynchronously.
     */
    private void login(final String user, final String password) {
        if (TextUtils.isEmpty(user)) {
            ToastUtils.toast(mActivity, R.string.toast_empty_user);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.toast(mActivity, R.string.toast_empty_password);
            return;
        } 
        // Shown just before enqueue; both callbacks hide it again, so either outcome clears it.
        showLoadingDialog(true);

        // The common parameters come from RequestParamsUtils, keyed by the string given here; user
        // and password travel as separate arguments of the login call.
        Map<String, String> params = RequestParamsUtils.getCommonParams("<LOGIN_SIGN_KEY>");
        RetrofitManager.getInstance().createReq(RequestApi.class)
                .login("https://www.service.example/api/client/Login.php",
                        params, user, password)
                .enqueue(new retrofit2.Callback<LoginInterfaceBean>() {
                    @Override
                    public void onResponse(Call<LoginInterfaceBean> call, Response<LoginInterfaceBean> response) {
                        showLoadingDialog(false);
                        LoginInterfaceBean bean = response.body();
                        // Only a reply accepted by RequestHandler.handleResponse is turned into an
                        // account; any other reply stores nothing here.
                        if (RequestHandler.handleResponse(mActivity, bean)) {
                            LoginInterfaceBean.DataBean data = bean.getData();
                            UserInfo info = new UserInfo();
                            info.setUser(user);
                            info.setPassword(password);
                            // The account is set from the typed user, not from the server data.
                            info.setAccount(user);
                            info.setCustomerId(data.getCustomer_id());
                            info.setUnitId(data.getUnit_id());
                            info.setUnitName(data.getUnit_name());
                            info.setLevelId(data.getLevel_id());
                            info.setName(data.getName());
                            info.setEmail(data.getEmail());
                            info.setPhone(data.getPhone());
                            info.setNumber(data.getNumber());
                            // The account is handed to UserManager before the dialog appears, so
                            // storing it does not wait for the user to dismiss the dialog.
                            UserManager.addAccount(mActivity, info);
                            
                            // The activity finishes only from the dialog's callback, so the user
                            // stays on this screen until it fires.
                            new ToastDialog(mActivity, "已添加賬號", new ToastDialog.CallBack() {
                                @Override
                                public void onCallBack() {
                                    finish();
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginInterfaceBean> call, Throwable t) {
                        // A transport failure only hides the loader and shows a toast; the typed
                        // fields stay in place for another try.
                        showLoadingDialog(false);
                        ToastUtils.toast(mActivity, R.string.toast_request_error);                        
                    }
                });
    }
}
