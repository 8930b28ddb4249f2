/*
 * Lets a user set a new password for the customer id passed in the launching intent. The confirm
 * button checks that both password fields are filled and match, then posts the id and new password
 * to the reset endpoint through the shared Retrofit client. The back arrow and the confirm button
 * both go through onClick. The screen closes on back, or after the user dismisses the success
 * dialog.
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
import com.learning.hub.entity.CommonBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.utils.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;

    /**
     * Customer id taken from the "key_id" intent extra. It stays null if the caller did not supply
     * one, and is sent to the server as it stands.
     */
    private String mCustomerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_confirm);
        // Binding must follow setContentView so the ids resolve against this layout. It must also
        // come before initView, which writes into mTvTitle.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData(){
        mCustomerId = getIntent().getStringExtra("key_id");
    }

    private void initView(){
        mTvTitle.setText("修改密碼");
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast shows:
     * empty new password, then empty confirmation, then mismatch. For example "abc" and "abd" pass
     * both empty checks, fail the equals test, and send no request.
     */
    private void confirm(){
        String pwd = mEtPassword.getText().toString();
        String pwdAgain = mEtPasswordConfirm.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.toast(mActivity, "請輸入新密碼");
            return;
        }

        if(TextUtils.isEmpty(pwdAgain)){
            ToastUtils.toast(mActivity, "請輸入確認密碼");
            return;
        }

        if(!pwd.equals(pwdAgain)){
            ToastUtils.toast(mActivity, "兩次輸入不一致");
            return;
        }

        // The loading dialog is shown here and hidden again in both callbacks.
        showLoadingDialog(true);
        Map<String,String> map = RequestParamsUtils.getCommonParams("YOUR_RESET_PASSWORD_SIGN_KEY");
        RetrofitManager.getInstance().createReq(RequestApi.class).resetPassword(
                "https://www.school-portal.example/api/client/SetPassword.php",
                map,
                mCustomerId,
                pwd).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean commonBean = response.body();
                // If handleResponse reports failure, the dialog is already hidden and the screen
                // stays open with the typed passwords intact.
                boolean isSuccess = RequestHandler.handleResponse(mActivity, commonBean);
                if (isSuccess) {
                    // The activity finishes only when the dialog's callback fires, not as soon as
                    // the response succeeds.
                    ToastDialog dialog = new ToastDialog(mActivity, "密碼設置成功", new ToastDialog.CallBack() {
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
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });

    }
}
