/*
 * Shows the signed-in user's name, number and unit, opens account-related screens, handles logout,
 * and holds the fingerprint switch. On creation it fills the labels from the cached
 * MyApplication.mUserInfo. getData then fetches the account, copies each field back into that
 * shared object, saves it through UserManager and redraws the labels. Pull to refresh repeats the
 * fetch. The fingerprint switch is stored as a boolean preference and stays on only after every
 * check in updateFingerprintState passes.
 */
package com.learning.hub.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.entity.UserInfoInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.activity.AboutActivity;
import com.learning.hub.ui.activity.AccountActivity;
import com.learning.hub.ui.activity.ChangePasswordActivity;
import com.learning.hub.ui.activity.JoinActivity;
import com.learning.hub.ui.activity.MessageActivity;
import com.learning.hub.ui.activity.MyCollectActivity;
import com.learning.hub.ui.activity.MyLearnActivity;
import com.learning.hub.ui.base.BaseFragment;
import com.learning.hub.utils.DialogUtils;
import com.learning.hub.utils.PreferencesUtils;
import com.learning.hub.utils.RefreshUtils;
import com.learning.hub.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.switch_fingerprint)
    Switch mSwitchFingerprint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, root);

        // The labels are filled from cached data before any request, so something shows while
        // getData runs. updateView returns early when no user is cached.
        updateView();

        RefreshUtils.initRefresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Only pull to refresh is connected here. Load more has no listener on this screen.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // This runs the same fetch once on creation, without starting the refresh header.
        updateData();

        mIsInit = true;
        return root;
    }

    public void updateData() {
        getData();
    }

    /**
     * One handler serves every tappable row. Most rows open a screen, layout_g asks for
     * confirmation before logging out, and the switch goes through the fingerprint checks.
     */
    @OnClick({R.id.switch_fingerprint, R.id.layout_a, R.id.layout_b, R.id.layout_c, R.id.layout_d, R.id.layout_f, R.id.layout_g,
            R.id.layout_learn, R.id.layout_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_a:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.layout_b:
                startActivity(new Intent(mActivity, AccountActivity.class));
                break;
            case R.id.layout_c:
                startActivity(new Intent(mActivity, JoinActivity.class));
                break;
            case R.id.layout_learn:
                startActivity(new Intent(mActivity, MyLearnActivity.class));
                break;
            case R.id.layout_collect:
                startActivity(new Intent(mActivity, MyCollectActivity.class));
                break;
            case R.id.layout_d:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.layout_f:
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                break;
            case R.id.layout_g:
                // Logout happens only if the dialog calls ensure.
                DialogUtils.showPromptDialog(mActivity, getString(R.string.logout_title),
                        getString(R.string.logout_content), new DialogUtils.EnsureCallback() {
                            @Override
                            public void ensure() {
                                UserManager.logout(mActivity);
                            }
                        });
                break;
            case R.id.switch_fingerprint:
                // The Switch has already toggled by the time its click arrives, so isChecked is
                // the state the user asked for. updateFingerprintState may set it back.
                updateFingerprintState(mSwitchFingerprint.isChecked());
                break;
        }
    }

    public void getData() {
        // With no user cached there are no ids to send, so the user is logged out and no request
        // is made.
        if (MyApplication.mUserInfo == null) {
            UserManager.logout(mActivity);
            return;
        }

        String customer_id = MyApplication.mUserInfo.getCustomerId();
        String unit_id = MyApplication.mUserInfo.getUnitId();

        Map<String, String> params = RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_USER_INFO);

        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<UserInfoInterfaceBean> call = requestApi.getUserInfo("https://www.edu-portal.example/api/client/getAccount.php", params, customer_id,
                unit_id);
        call.enqueue(new Callback<UserInfoInterfaceBean>() {
            @Override
            public void onResponse(Call<UserInfoInterfaceBean> call, Response<UserInfoInterfaceBean> response) {
                // The null check covers an answer that arrives after unbind has cleared the views.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }

                final UserInfoInterfaceBean bean = response.body();

                // Only a response that handleResponse accepts changes the shared user. Fields are
                // written into the existing MyApplication.mUserInfo object, so LiveFragment's next
                // request sends the new unit and level ids.
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    UserInfoInterfaceBean.DataBean dataBean = bean.getData();
                    MyApplication.mUserInfo.setCustomerId(dataBean.getCustomer_id());
                    MyApplication.mUserInfo.setUnitId(dataBean.getUnit_id());
                    MyApplication.mUserInfo.setUnitName(dataBean.getUnit_name());
                    MyApplication.mUserInfo.setLevelId(dataBean.getLevel_id());
                    MyApplication.mUserInfo.setName(dataBean.getName());
                    MyApplication.mUserInfo.setEmail(dataBean.getEmail());
                    MyApplication.mUserInfo.setPhone(dataBean.getPhone());
                    MyApplication.mUserInfo.setNumber(dataBean.getNumber());
                    MyApplication.mUserInfo.setLevelName(dataBean.getLevel_name());
                    // The user is saved after all the setters run, so the stored copy matches the
                    // one in memory.
                    UserManager.saveUser(mActivity, MyApplication.mUserInfo);

                    updateView();
                }
            }

            @Override
            public void onFailure(Call<UserInfoInterfaceBean> call, Throwable t) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }

                // A failed request leaves the cached user and the labels unchanged.
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    private void updateView() {
        if (MyApplication.mUserInfo == null) {
            return;
        }
        // Each label is a string resource followed by the cached value, and the name is shown as
        // it is.
        mTvName.setText(MyApplication.mUserInfo.getName());
        mTvId.setText(getString(R.string.me_user_id) + MyApplication.mUserInfo.getNumber());
        mTvUnit.setText(getString(R.string.me_unit_name) + MyApplication.mUserInfo.getUnitName());
        // The switch shows the stored preference and does not re-run the device checks.
        boolean fingerprintState = PreferencesUtils.getBoolean(mActivity, "pref_fingerprint_state");
        mSwitchFingerprint.setChecked(fingerprintState);
    }

    /**
     * Turning the switch on must pass four checks in order. If any check fails, the switch goes
     * back off, a toast appears, and nothing is stored. The checks are API level at least 23, a
     * fingerprint service, sensor hardware, and at least one enrolled finger. Only when all pass
     * is true stored. Turning the switch off always stores false.
     */
    private void updateFingerprintState(boolean isChecked) {
        if (isChecked) {
            // FingerprintManager exists only from API 23 (M), so older devices are refused before
            // the system service is requested.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mSwitchFingerprint.setChecked(false);
                ToastUtils.toast(getContext(), getString(R.string.fingerprint_un_support));
                return;
            }

            FingerprintManager fingerprintManager = (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null) {
                mSwitchFingerprint.setChecked(false);
                ToastUtils.toast(getContext(), getString(R.string.fingerprint_un_support));
                return;
            }

            if (!fingerprintManager.isHardwareDetected()) {
                mSwitchFingerprint.setChecked(false);
                ToastUtils.toast(getContext(), getString(R.string.fingerprint_un_support));
                return;
            }

            // Hardware alone is not enough, because with no enrolled finger nothing could be
            // matched. This case shows its own message.
            boolean isFingerprintEntered = fingerprintManager.hasEnrolledFingerprints();
            if (!isFingerprintEntered) {
                mSwitchFingerprint.setChecked(false);
                ToastUtils.toast(getContext(), getString(R.string.fingerprint_no));
                return;
            }

            mSwitchFingerprint.setChecked(true);
            // This preference is what updateView reads back whenever the labels are redrawn.
            PreferencesUtils.putBoolean(mActivity, "pref_fingerprint_state", true);
        } else {
            mSwitchFingerprint.setChecked(false);
            PreferencesUtils.putBoolean(mActivity, "pref_fingerprint_state", false);
        }
    }
}
