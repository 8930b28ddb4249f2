/*
 * Drives a password reset in two steps that share mCode. getCode makes a random code on the
 * device, asks the server to email it to the entered address, and on success starts a 60-second
 * countdown that locks the email field and the code button. next checks that account, email and
 * code are filled in and that the code matches the last one made. It then asks the server to
 * verify the email against the account. On success it opens ForgetPasswordConfirmActivity with the
 * returned customer id and closes this page.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.entity.VerifyEmailInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.utils.InputUtils;
import com.learning.hub.utils.RandomUtils;
import com.learning.hub.utils.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘記密碼頁面
 */
public class ForgetPasswordActivity extends BaseActivity {
    // 標題
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    // 帳號
    @BindView(R.id.et_account)
    EditText mEtAccount;
    // 電子郵件
    @BindView(R.id.et_email)
    EditText mEtEmail;
    // 驗證碼
    @BindView(R.id.et_code)
    EditText mEtCode;
    // 獲取驗證碼
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     * This is null until the first getCode call. Each call replaces it before the request is sent,
     * even if sending then fails, so next accepts only the most recent code.
     */
    private String mCode;
    /**
     * The timer is created only after a code was sent, so it may still be null when the page is
     * destroyed.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText("忘記密碼");

        InputUtils.addClearFunction(mActivity, mEtAccount);
        InputUtils.addClearFunction(mActivity, mEtEmail);
        InputUtils.addClearFunction(mActivity, mEtCode);
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * 驗證碼倒數計時
     */
    private void countDown() {
        // The countdown runs 60,000 ms in 1,000 ms ticks. The button shows whole seconds left
        // through integer division; for example, 59,500 ms shows 59.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText(millisUntilFinished / 1000 + "");
                // The fields are disabled on every tick, so the email and the button stay locked
                // for the whole countdown and the address cannot change after a code was sent to
                // it.
                mEtEmail.setEnabled(false);
                mTvCode.setEnabled(false);
                mTvCode.setTextColor(getColor(R.color.common_hint));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the fields are unlocked and the button's label and
                // colour are restored so a new code can be requested.
                mEtEmail.setEnabled(true);
                mTvCode.setEnabled(true);
                mTvCode.setText("獲取驗證碼");
                mTvCode.setTextColor(getColor(R.color.common_green));
            }
        };

        mCountDownTimer.start();
    }

    /**
     * Cancelling the timer stops its callbacks from touching views after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The count-down stops with the page.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }

    /**
     * 獲取驗證碼
     */
    private void getCode() {
        String email = mEtEmail.getText().toString();

        if (TextUtils.isEmpty(email)) {
            ToastUtils.toast(mActivity, "請輸入郵箱");
            return;
        }

        // The code is made locally and sent with the email request; next compares the typed code
        // against this same value.
        mCode = RandomUtils.getRandomCode();
        showLoadingDialog(true);
        Map<String, String> params = RequestParamsUtils.getCommonParams("<SEND_EMAIL_KEY>");
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getCode("https://www.app-server.example/api/client/SendEmail.php", params, email, mCode);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean bean = response.body();
                boolean success = RequestHandler.handleResponse(mActivity, bean);
                if (success) {
                    ToastUtils.toast(mActivity, "驗證碼已發送到郵箱");
                    // The countdown starts only after the server confirms the email was sent.
                    countDown();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    /**
     * 校驗驗證碼
     */
    private void next() {
        String account = mEtAccount.getText().toString();
        String email = mEtEmail.getText().toString();
        String code = mEtCode.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.toast(mActivity, "請輸入賬號");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.toast(mActivity, "請輸入郵箱");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast(mActivity, "請輸入驗證碼");
            return;
        }
        // If no code was ever requested, mCode is null and equals returns false, so the user sees
        // the incorrect-code toast.
        if (!code.equals(mCode)) {
            ToastUtils.toast(mActivity, "驗證碼不正確");
            return;
        }

        showLoadingDialog(true);
        Map<String, String> params = RequestParamsUtils.getCommonParams("<VERIFY_EMAIL_KEY>");
        Call<VerifyEmailInterfaceBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .verifyEmail("https://www.app-server.example/api/client/VerifyEmail.php", params, email, account);
        call.enqueue(new Callback<VerifyEmailInterfaceBean>() {
            @Override
            public void onResponse(Call<VerifyEmailInterfaceBean> call, Response<VerifyEmailInterfaceBean> response) {
                showLoadingDialog(false);
                VerifyEmailInterfaceBean bean = response.body();
                boolean success = RequestHandler.handleResponse(mActivity, bean);
                if (success) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, ForgetPasswordConfirmActivity.class);
                    // The customer id from the response goes to the confirm page under key_id.
                    // finish then removes this page, so going back from the confirm page does not
                    // return here.
                    intent.putExtra("key_id", bean.getCustomer_id());
                    startActivity(intent);

                    finish();
                }
            }

            @Override
            public void onFailure(Call<VerifyEmailInterfaceBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }
}
