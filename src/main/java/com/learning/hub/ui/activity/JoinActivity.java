/*
 * Collects an organisation's application details in five text fields and submits them to the unit
 * entry endpoint. onClick sends the back arrow to finish and the submit button to submit. submit
 * validates the fields, shows a loading dialog and enqueues the request. The callbacks hide the
 * dialog, and on success show a confirmation dialog whose callback closes the screen. No state is
 * kept between taps; every value is read fresh from the fields each time.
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

public class JoinActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_item_a)
    EditText mEtItemA;
    @BindView(R.id.et_item_b)
    EditText mEtItemB;
    @BindView(R.id.et_item_c)
    EditText mEtItemC;
    @BindView(R.id.et_item_d)
    EditText mEtItemD;
    @BindView(R.id.et_item_e)
    EditText mEtItemE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        // Bound views can be used only after this call, so the title is set afterwards.
        ButterKnife.bind(this);
        mTvTitle.setText("機構入駐");
    }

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
     * Only the first four fields are required. The checks run in field order and stop at the first
     * empty one. The fifth field is read and sent even when empty, so an empty string can reach
     * the request.
     */
    private void submit(){
        String itemA = mEtItemA.getText().toString();
        String itemB = mEtItemB.getText().toString();
        String itemC = mEtItemC.getText().toString();
        String itemD = mEtItemD.getText().toString();
        String itemE = mEtItemE.getText().toString();

        // TextUtils.isEmpty counts only a zero-length string as empty, so a field holding just
        // spaces passes and is sent.
        if(TextUtils.isEmpty(itemA)){
            ToastUtils.toast(mActivity, "請填寫公司名稱");
            return;
        }

        if(TextUtils.isEmpty(itemB)){
            ToastUtils.toast(mActivity, "請填寫聯絡人姓名");
            return;
        }

        if(TextUtils.isEmpty(itemC)){
            ToastUtils.toast(mActivity, "請填寫電話號碼");
            return;
        }

        if(TextUtils.isEmpty(itemD)){
            ToastUtils.toast(mActivity, "請填寫電子郵箱");
            return;
        }

        // Shown before the request and hidden again in both onResponse and onFailure.
        showLoadingDialog(true);
        Map<String,String> map = RequestParamsUtils.getCommonParams("YOUR_JOIN_UNIT_SIGN_KEY");
        // The five values are passed by position in field order A to E, after the common parameter
        // map. Reordering the arguments would send them under the wrong parameters.
        RetrofitManager.getInstance().createReq(RequestApi.class).joinUnit(
                "https://www.school-portal.example/api/client/UnitEntry.php",
                map,
                itemA,
                itemB,
                itemC,
                itemD,
                itemE
        ).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean commonBean = response.body();
                // If handleResponse reports failure, the dialog is already hidden and the form
                // stays open with its input, so the user can submit again.
                boolean isSuccess = RequestHandler.handleResponse(mActivity, commonBean);
                if (isSuccess) {
                    ToastDialog dialog = new ToastDialog(mActivity, "已提交信息", new ToastDialog.CallBack() {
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
                // Network and conversion errors land here instead of in onResponse, and only a
                // generic toast is shown.
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }
}
