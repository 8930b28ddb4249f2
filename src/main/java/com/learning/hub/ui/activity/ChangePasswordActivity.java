/*
 * Runs the change-password screen for the logged-in user. Three input fields are checked on the
 * device, then a Retrofit call sends the old and new passwords. RequestHandler.handleResponse
 * decides whether the change succeeded. On success, the new password is written into the shared
 * MyApplication.mUserInfo object and saved through UserManager and preferences, then a dialog
 * closes the screen once it is dismissed. A network failure only hides the loading dialog and
 * shows an error toast.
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
import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.utils.InputUtils;
import com.learning.hub.utils.PreferencesUtils;
import com.learning.hub.utils.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Binding must come after setContentView because the lookups search the inflated layout;
        // until then mTvTitle and the input fields are null, and the next line would throw.
        ButterKnife.bind(this);

        mTvTitle.setText("修改密碼");

        InputUtils.addClearFunction(mActivity, mEtOldPassword);
        InputUtils.addClearFunction(mActivity, mEtNewPassword);
        InputUtils.addClearFunction(mActivity, mEtConfirmPassword);
    }

    /**
     * The back and submit views share this handler, and the view id picks the action; the binding
     * class forwards both clicks here through debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * The checks run in order and return at the first failure, so only one toast appears: with an
     * empty old password and mismatched new ones, the user sees only the old-password prompt.
     * Input is not trimmed and equals is case-sensitive, so "abc " and "abc" count as a mismatch.
     */
    private void submit() {
        String oldPassword = mEtOldPassword.getText().toString();
        String newPassword = mEtNewPassword.getText().toString();
        String confirmPassword = mEtConfirmPassword.getText().toString();

        //旧密码为空
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.toast(mActivity, "請輸入舊密碼");
            return;
        }

        //新密码为空
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.toast(mActivity, "請輸入新密碼");
            return;
        }

        //确认密码为空
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.toast(mActivity, "請輸入確認密碼");
            return;
        }

        //两次密码输入不一致
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.toast(mActivity, "兩次密碼輸入不一致");
            return;
        }

        //请求接口
        showLoadingDialog(true);
        // The loading dialog is shown just before this request, and both callbacks below hide it
        // again.
        Map<String, String> params = RequestParamsUtils.getCommonParams("API_KEY_PLACEHOLDER");
        // Customer and unit ids are read straight from MyApplication.mUserInfo with no null check,
        // so a user object must already be loaded before submit runs; the new password is passed
        // before the old one.
        RetrofitManager.getInstance().createReq(RequestApi.class).changePassword(
                "https://api.school.example/api/client/editPassword.php",
                params,
                MyApplication.mUserInfo.getCustomerId(),
                MyApplication.mUserInfo.getUnitId(),
                newPassword,
                oldPassword
        ).enqueue(new retrofit2.Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                // Retrofit gives a null body for non-2xx statuses, so success is judged only by
                // RequestHandler.handleResponse, not by the HTTP code here.
                CommonBean body = response.body();
                if (RequestHandler.handleResponse(mActivity, body)) {
                    // 保存新密码，供切换账号与指纹登录使用
                    MyApplication.mUserInfo.setPassword(newPassword);
                    // setPassword runs first so that saveUser and updateAccount both receive the
                    // object that already holds the new password.
                    UserManager.saveUser(mActivity, MyApplication.mUserInfo);
                    UserManager.updateAccount(mActivity, MyApplication.mUserInfo);
                    PreferencesUtils.putString(mActivity, "pref_password", newPassword);
                    // The activity stays open until the dialog's callback finishes it, so the
                    // success message is seen before the screen closes.
                    ToastDialog dialog = new ToastDialog(mActivity, "修改密碼成功", new ToastDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // The failure path does not touch any stored password; the values saved earlier
                // stay as they were.
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }
}
