/*
 * Hosts five tab pages under a bottom bar and switches between them by hiding and showing
 * fragments in one container rather than replacing them, so a page keeps its state once added.
 * onCreate binds the views, builds the fragment list, adds the first page, starts an asynchronous
 * version check and sets up push with the logged-in user's unit and customer ids. The page list,
 * bar labels, bar icons and both icon arrays share one order, a to e, so one index picks the same
 * page, label and icon everywhere. Each return to the foreground refreshes pages already
 * initialised and shows or hides the fifth tab by the user's live flag.
 */
package com.learning.hub.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.AppManager;
import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.VersionInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.base.BaseFragment;
import com.learning.hub.ui.fragment.ClassFragment;
import com.learning.hub.ui.fragment.GrowUpFragment;
import com.learning.hub.ui.fragment.LearnFragment;
import com.learning.hub.ui.fragment.LiveFragment;
import com.learning.hub.ui.fragment.MeFragment;
import com.learning.hub.utils.PushUtils;
import com.learning.hub.utils.ToastUtils;
import com.learning.hub.utils.VersionUtils;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_tab_c)
    TextView mTvTabC;
    @BindView(R.id.tv_tab_d)
    TextView mTvTabD;
    @BindView(R.id.tv_tab_e)
    TextView mTvTabE;
    @BindView(R.id.iv_tab_a)
    ImageView mIvTabA;
    @BindView(R.id.iv_tab_b)
    ImageView mIvTabB;
    @BindView(R.id.iv_tab_c)
    ImageView mIvTabC;
    @BindView(R.id.iv_tab_d)
    ImageView mIvTabD;
    @BindView(R.id.iv_tab_e)
    ImageView mIvTabE;
    @BindView(R.id.view_empty)
    View mViewEmpty;
    @BindView(R.id.layout_e)
    View mLayoutE;

    private LearnFragment mLearnFragment;
    private GrowUpFragment mGrowUpFragment;
    private ClassFragment mClassFragment;
    private MeFragment mMeFragment;
    private LiveFragment mLiveFragment;
    /**
     * Index of the page now shown; changeTab hides this one before showing the next, so it must
     * always match the visible fragment.
     */
    private int mIndex = 0;
    /**
     * The fifth entry is the same in both arrays, so the live tab's icon does not change with
     * selection.
     */
    private int[] mTabResIdOn = new int[]{
            R.mipmap.ic_home_a_on,
            R.mipmap.ic_home_b_on,
            R.mipmap.ic_home_c_on,
            R.mipmap.ic_home_d_on,
            R.mipmap.ic_home_live
    };
    private int[] mTabResIdOff = new int[]{
            R.mipmap.ic_home_a_off,
            R.mipmap.ic_home_b_off,
            R.mipmap.ic_home_c_off,
            R.mipmap.ic_home_d_off,
            R.mipmap.ic_home_live
    };
    private ArrayList<TextView> mTvList = new ArrayList<>();
    private ArrayList<ImageView> mIvList = new ArrayList<>();
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Time of the last back press that only showed the exit hint; it starts at zero, so the first
     * press always shows the hint.
     */
    private long mTimeFlag = 0;// 计时标志
    private final long TIME_DISTANCE = 3000;// 退出程序时间间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // initData must run before initView, which adds mFragmentList.get(0) to the container.
        initData();
        initView();
        checkVersion();
        // MyApplication.mUserInfo must already hold the logged-in user here, as it is read
        // directly.
        String unitId = MyApplication.mUserInfo.getUnitId();
        String customerId = MyApplication.mUserInfo.getCustomerId();
        PushUtils.initPush(mActivity, unitId, customerId);
    }

    /**
     * The order of adds sets each page's index: ClassFragment 0, LearnFragment 1, GrowUpFragment
     * 2, MeFragment 3, LiveFragment 4, matching layouts a to e in onClick.
     */
    private void initData() {
        mClassFragment = new ClassFragment();
        mLearnFragment = new LearnFragment();
        mGrowUpFragment = new GrowUpFragment();
        mMeFragment = new MeFragment();
        mLiveFragment = new LiveFragment();
        mFragmentList.add(mClassFragment);
        mFragmentList.add(mLearnFragment);
        mFragmentList.add(mGrowUpFragment);
        mFragmentList.add(mMeFragment);
        mFragmentList.add(mLiveFragment);
    }

    /**
     * List positions must follow the same a-to-e order as mFragmentList and the icon arrays, since
     * changeTab indexes all of them with one i.
     */
    private void initView() {
        mTvList.add(mTvTabA);
        mTvList.add(mTvTabB);
        mTvList.add(mTvTabC);
        mTvList.add(mTvTabD);
        mTvList.add(mTvTabE);
        mIvList.add(mIvTabA);
        mIvList.add(mIvTabB);
        mIvList.add(mIvTabC);
        mIvList.add(mIvTabD);
        mIvList.add(mIvTabE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pages restored from saved state (after a rotation, say) are removed, as this screen
        // starts anew with its own. Only the first fragment is added now; changeTab adds each of
        // the others the first time it is chosen. This matches mIndex starting at 0.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            transaction.remove(restored);
        }
        transaction.add(R.id.layout_content, mFragmentList.get(0));
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
        // Each page is refreshed only once its mIsInit is set, so pages never shown yet are
        // skipped; ClassFragment gets no refresh here.
        if (mLearnFragment != null && mLearnFragment.mIsInit) {
            mLearnFragment.getClassData(true);
        }
        if (mGrowUpFragment != null && mGrowUpFragment.mIsInit) {
            mGrowUpFragment.updateData();
        }
        if (mMeFragment != null && mMeFragment.mIsInit) {
            mMeFragment.getData();
        }
        if (mLiveFragment != null && mLiveFragment.mIsInit) {
            mLiveFragment.updateData();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按下返回键
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 with the last hint at t=8000 gives 2000 < 3000 and exits
            // the app; at t=12000 it gives 4000, so the hint shows again and the timer restarts.
            if (System.currentTimeMillis() - mTimeFlag < TIME_DISTANCE) {
                AppManager.getAppManager().exit();
            } else {
                mTimeFlag = System.currentTimeMillis();
                Toast.makeText(mActivity, getString(R.string.toast_exit), Toast.LENGTH_SHORT).show();
            }
            // Back key-downs are never passed on to super; only the double-press check above
            // decides what a back press does.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @OnClick({R.id.layout_a, R.id.layout_b, R.id.layout_c, R.id.layout_d, R.id.layout_e})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_a:
                changeTab(0);
                break;
            case R.id.layout_b:
                changeTab(1);
                break;
            case R.id.layout_c:
                changeTab(2);
                break;
            case R.id.layout_d:
                changeTab(3);
                break;
            case R.id.layout_e:
                changeTab(4);
                break;
            default:
                break;
        }
    }

    private void changeTab(int index) {
        // Choosing the tab already shown does nothing, which also keeps the same fragment from
        // being hidden and then shown in one transaction.
        if (mIndex == index) {
            return;
        }
        Fragment newFragment = mFragmentList.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 判断newFragment是否已经添加过
        if (!newFragment.isAdded()) {
            // A page is added to the container on its first visit only, because a fragment that is
            // already added throws if added again.
            transaction.add(R.id.layout_content, newFragment);
        }
        transaction.hide(mFragmentList.get(mIndex));
        transaction.show(mFragmentList.get(index));
        transaction.commit();
        // Updated only after the commit is queued, so the hide above still used the old index.
        mIndex = index;

        // Example: changeTab(2) paints label 2 green with its on icon and the other four in the
        // hint colour with their off icons.
        for (int i = 0; i < mTvList.size(); i++) {
            if (mIndex == i) {
                mTvList.get(i).setTextColor(getResources().getColor(R.color.common_green));
                mIvList.get(i).setImageResource(mTabResIdOn[i]);
            } else {
                mTvList.get(i).setTextColor(getResources().getColor(R.color.common_hint));
                mIvList.get(i).setImageResource(mTabResIdOff[i]);
            }
        }
    }

    private void checkVersion() {
        // The loading dialog shown here is closed in both callbacks, on success or failure.
        showLoadingDialog(true);
        Map<String, String> map = RequestParamsUtils.getCommonParams(RequestParamsUtils.KEY_VERSION_INFO);
        RequestApi reqApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<VersionInterfaceBean> call = reqApi.getVersionInfo("https://www.school-app.example/api/client/versionAndroid.php", map);
        call.enqueue(new Callback<VersionInterfaceBean>() {
            @Override
            public void onResponse(Call<VersionInterfaceBean> call, Response<VersionInterfaceBean> response) {
                showLoadingDialog(false);
                VersionInterfaceBean bean = response.body();
                // Stops when handleResponse rejects the body, which is null when the server
                // answers with an error status.
                if (!RequestHandler.handleResponse(mActivity, bean)) {
                    return;
                }
                VersionUtils.checkVersion(mActivity, bean, false);
            }

            @Override
            public void onFailure(Call<VersionInterfaceBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    /**
     * 更新界面
     */
    private void updateView() {
        // The live tab and the empty view are shown together only when the user's live flag is
        // set; this runs on every onResume, so a change to that flag shows on return.
        mViewEmpty.setVisibility(MyApplication.mUserInfo.isLive() ? View.VISIBLE : View.GONE);
        mLayoutE.setVisibility(MyApplication.mUserInfo.isLive() ? View.VISIBLE : View.GONE);
    }

}
