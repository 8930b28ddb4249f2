/*
 * Lets the signed-in user rate a course on a ten-star scale and write a comment. The course
 * arrives as a serializable intent extra under key_bean. The ten star views are collected in a
 * fixed order, so a tap on any star maps to an index that changeStar uses to light the stars and
 * set the score. submit checks the comment and the user held in MyApplication. It then posts the
 * student, unit, course, sub-course, score and text to the comment endpoint and closes the screen
 * two seconds after an accepted reply.
 */
package com.learning.hub.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AppraiseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_start_a)
    ImageView mIvStartA;
    @BindView(R.id.iv_start_b)
    ImageView mIvStartB;
    @BindView(R.id.iv_start_c)
    ImageView mIvStartC;
    @BindView(R.id.iv_start_d)
    ImageView mIvStartD;
    @BindView(R.id.iv_start_e)
    ImageView mIvStartE;
    @BindView(R.id.iv_start_f)
    ImageView mIvStartF;
    @BindView(R.id.iv_start_g)
    ImageView mIvStartG;
    @BindView(R.id.iv_start_h)
    ImageView mIvStartH;
    @BindView(R.id.iv_start_i)
    ImageView mIvStartI;
    @BindView(R.id.iv_start_j)
    ImageView mIvStartJ;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    private ClassListInterfaceBean.CourseDataBean mClassBean;
    /**
     * Starts at the top of the scale, so submitting without tapping a star sends 10; changeStar
     * resets it to index plus one, which ranges from 1 to 10.
     */
    private int mScore = 10;
    /**
     * A star's position in this list is its index; the indices in onClick and the lighting in
     * changeStar depend on the order in initView.
     */
    private ArrayList<ImageView> mIvList = new ArrayList<>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ButterKnife.bind(this);
        initData();
        initView();
    }
    
    private void initData() {
        // Cast from the extra stored under key_bean; submit reads its course and sub-course ids
        // later.
        mClassBean = (ClassListInterfaceBean.CourseDataBean) getIntent().getSerializableExtra("key_bean");
    }

    private void initView() {
        mTvTitle.setText("評價");
        
        // The A view goes in first at index 0 and the J view last at index 9, which matches the
        // constants that onClick passes.
        mIvList.add(mIvStartA);
        mIvList.add(mIvStartB);
        mIvList.add(mIvStartC);
        mIvList.add(mIvStartD);
        mIvList.add(mIvStartE);
        mIvList.add(mIvStartF);
        mIvList.add(mIvStartG);
        mIvList.add(mIvStartH);
        mIvList.add(mIvStartI);
        mIvList.add(mIvStartJ);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit,
            R.id.iv_start_a, R.id.iv_start_b, R.id.iv_start_c, R.id.iv_start_d, R.id.iv_start_e,
            R.id.iv_start_f, R.id.iv_start_g, R.id.iv_start_h, R.id.iv_start_i, R.id.iv_start_j
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Star taps go to changeStar with positions 0 to 9; back and submit are handled by
            // their own cases.
            case R.id.iv_start_a:
                changeStar(0);
                break;
            case R.id.iv_start_b:
                changeStar(1);
                break;
            case R.id.iv_start_c:
                changeStar(2);
                break;
            case R.id.iv_start_d:
                changeStar(3);
                break;
            case R.id.iv_start_e:
                changeStar(4);
                break;
            case R.id.iv_start_f:
                changeStar(5);
                break;
            case R.id.iv_start_g:
                changeStar(6);
                break;
            case R.id.iv_start_h:
                changeStar(7);
                break;
            case R.id.iv_start_i:
                changeStar(8);
                break;
            case R.id.iv_start_j:
                changeStar(9);
                break;
            case R.id.tv_submit:
                submit();
                break;
            
        }
    }
    
    /**
     * index is the zero-based index of the tapped star; that star and all before it turn on and
     * the rest turn off. Example: tapping the fourth star gives index 3, lights stars 0 to 3 and
     * sets the score to 4.
     */
    private void changeStar(int index) {
        // Without this guard, a larger index would light every star and set a score above the star
        // count, for example 11 for index 10.
        if (index >= mIvList.size()) {
            return;
        }
        for (int i = 0; i < mIvList.size(); i++ ) {
            ImageView ivStar = mIvList.get(i);
            // A star is on when its position is at or before index: index 0 lights only the first
            // star, and index 9 lights all ten.
            ivStar.setImageResource(index >= i ? R.mipmap.ic_start_on : R.mipmap.ic_start_off);
        }
        mScore = index + 1;
        // The label mirrors mScore, which is the value sent on submit.
        mTvScore.setText(mScore + "分");
    }
    

    private void submit() {
        // Only an empty comment is rejected; a comment made only of spaces passes.
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUtils.toast(mActivity, "請輸入評價內容");
            return;
        }
        // With no signed-in user the method returns silently; this check comes before the loader,
        // so the loader is never left on screen.
        if (MyApplication.mUserInfo == null) {
            return;
        }
        showLoadingDialog(true);
        String studentId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String courseId = mClassBean.getCourse_id();
        String subCourseId = mClassBean.getSub_course_id();
        // The ids and the score are all sent as strings; the score is the 1 to 10 value last set.
        String score = String.valueOf(mScore);
        String remark = mEtContent.getText().toString();
        // The common parameters come from RequestParamsUtils, keyed by the string given here.
        Map<String, String> params = RequestParamsUtils.getCommonParams("<COMMENT_SIGN_KEY>");
        RetrofitManager.getInstance().createReq(RequestApi.class)
                .tutorComment("https://www.service.example/api/client/TutorComment.php",
                        params, studentId, unitId, courseId, subCourseId, score, remark)
                .enqueue(new retrofit2.Callback<CommonBean>() {
                    @Override
                    public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                        showLoadingDialog(false);
                        CommonBean bean = response.body();
                        if (RequestHandler.handleResponse(mActivity, bean)) {
                            ToastUtils.toast(mActivity, "評價成功");
                            
                            // The two-second delay keeps the success toast visible before finish
                            // runs; the new Handler posts to the looper of the thread that creates
                            // it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();                                    
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonBean> call, Throwable t) {
                        // A failure only hides the loader and shows a toast; the comment and the
                        // chosen score stay for another try.
                        showLoadingDialog(false);
                        ToastUtils.toast(mActivity, R.string.toast_request_error);                        
                    }
                });
        
    }

}
