/*
 * Login screen that signs in with typed credentials, or replays saved ones after a fingerprint
 * check. Every sign-in goes through login. login validates the input, shows a loading dialog and,
 * on success, builds a UserInfo from the returned data and stores it through UserManager. It then
 * saves the user name and password to preferences and opens the main screen. Those saved
 * preferences later fill in the user field and feed the fingerprint path. The same onClick also
 * opens the forgot-password, about-us and join screens and toggles password visibility.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.learning.hub.ui.view.FingerprintDialog;
import com.learning.hub.utils.FingerprintUtils;
import com.learning.hub.utils.InputUtils;
import com.learning.hub.utils.PreferencesUtils;
import com.learning.hub.utils.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * True while the password shows in clear text. It starts hidden and only changePasswordStatus
     * flips it.
     */
    private boolean mIsShowPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Fills in the user name saved by the last successful login.
        mEtUser.setText(PreferencesUtils.getString(mActivity, "pref_user_name"));
        InputUtils.addClearFunction(mActivity, mEtUser);
        InputUtils.addClearFunction(mActivity, mEtPassword);
    }

    @OnClick({R.id.iv_eye, R.id.tv_login, R.id.tv_forget_password, R.id.tv_fingerprint, R.id.tv_about_us, R.id.tv_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                changePasswordStatus();
                break;
            case R.id.tv_login:
                login(mEtUser.getText().toString(), mEtPassword.getText().toString());
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;
            case R.id.tv_fingerprint:
                // Fingerprint login needs three things: the stored flag set, plus a non-empty
                // saved user and password. Otherwise only a toast appears and no dialog is shown.
                boolean isFingerprintLogin = PreferencesUtils.getBoolean(mActivity, "pref_fingerprint_state");
                String user = PreferencesUtils.getString(mActivity, "pref_user_name");
                String password = PreferencesUtils.getString(mActivity, "pref_password");
                isFingerprintLogin = isFingerprintLogin && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(password);
                if(isFingerprintLogin){
                    FingerprintUtils.showFingerprintDialog(mActivity, new FingerprintDialog.SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            // The credentials are read from preferences again when the fingerprint
                            // succeeds, instead of reusing the values from the check above.
                            String user = PreferencesUtils.getString(mActivity, "pref_user_name");
                            String password = PreferencesUtils.getString(mActivity, "pref_password");
                            login(user, password);
                        }
                    });
                }else{
                    Toast.makeText(mActivity, R.string.fingerprint_no, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_about_us:
                Intent aboutUsIntent = new Intent();
                aboutUsIntent.setClass(mActivity, CommonWebViewActivity.class);
                aboutUsIntent.putExtra("key_title", "認識我們");
                aboutUsIntent.putExtra("key_url", "https://www.school-portal.example/index.php?route=information/information&information_id=13");
                startActivity(aboutUsIntent);
                break;
            case R.id.tv_join:
                startActivity(new Intent(mActivity, JoinActivity.class));
                break;
        }
    }

    /**
     * Switches between clear and masked password display, and swaps the eye icon to match.
     */
    private void changePasswordStatus() {
        mIsShowPassword = !mIsShowPassword;
        if (mIsShowPassword) {
            mIvEye.setImageResource(R.mipmap.ic_login_password_off);
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvEye.setImageResource(R.mipmap.ic_login_password_on);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end
        // when there is text. An empty field needs no selection.
        String content = mEtPassword.getText().toString();
        if (!content.equals("")) {
            mEtPassword.setSelection(content.length());
        }
    }

    /**
     * The user is checked before the password, so with both empty only the user toast shows. No
     * request is sent until both are non-empty.
     */
    private void login(final String user, final String password) {
        if (TextUtils.isEmpty(user)) {
            ToastUtils.toast(mActivity, R.string.toast_empty_user);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.toast(mActivity, R.string.toast_empty_password);
        } else {
            showLoadingDialog(true);
            Map<String, String> map = RequestParamsUtils.getCommonParams("YOUR_LOGIN_SIGN_KEY");
            RetrofitManager.getInstance().createReq(RequestApi.class).login(
                    "https://www.school-portal.example/api/client/Login.php",
                    map,
                    user,
                    password
            ).enqueue(new Callback<LoginInterfaceBean>() {
                @Override
                public void onResponse(Call<LoginInterfaceBean> call, Response<LoginInterfaceBean> response) {
                    showLoadingDialog(false);
                    LoginInterfaceBean loginInterfaceBean = response.body();
                    // If handleResponse reports failure, the loading dialog is already hidden and
                    // the screen stays as it is.
                    boolean isSuccess = RequestHandler.handleResponse(mActivity, loginInterfaceBean);
                    if (isSuccess) {
                        ToastUtils.toast(mActivity, R.string.toast_success_login);
                        LoginInterfaceBean.DataBean dataBean = loginInterfaceBean.getData();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUser(user);
                        userInfo.setPassword(password);
                        // The login name is stored both as the user and as the account.
                        userInfo.setAccount(user);
                        userInfo.setCustomerId(dataBean.getCustomer_id());
                        userInfo.setUnitId(dataBean.getUnit_id());
                        userInfo.setUnitName(dataBean.getUnit_name());
                        userInfo.setLevelId(dataBean.getLevel_id());
                        userInfo.setName(dataBean.getName());
                        userInfo.setEmail(dataBean.getEmail());
                        userInfo.setPhone(dataBean.getPhone());
                        userInfo.setNumber(dataBean.getNumber());
                        // The live flag is true only when video_type is exactly the string "3";
                        // any other value, including null, gives false.
                        userInfo.setLive("3".equals(dataBean.getVideo_type()));
                        // saveUser and addAccount both run before navigation, so MainActivity
                        // starts with the new user already stored.
                        UserManager.saveUser(mActivity, userInfo);
                        UserManager.addAccount(mActivity, userInfo);
                        // These two preferences are what the fingerprint path and the filled-in
                        // user field read later.
                        PreferencesUtils.putString(mActivity, "pref_user_name", user);
                        PreferencesUtils.putString(mActivity, "pref_password", password);
                        startActivity(new Intent(mActivity, MainActivity.class));
                        // Finishing removes the login screen, so pressing back on the main screen
                        // does not return to it.
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<LoginInterfaceBean> call, Throwable t) {
                    // Network and conversion errors arrive here; the dialog is hidden and a
                    // generic toast shown, with the typed input kept.
                    showLoadingDialog(false);
                    ToastUtils.toast(mActivity, R.string.toast_request_error);
                }
            });
        }
    }
}
