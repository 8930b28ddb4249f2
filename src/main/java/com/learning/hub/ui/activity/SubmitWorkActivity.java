/*
 * Lets the user gather up to ten homework images and send them as one submission. It reads the
 * existing work list from the intent into two parallel lists. The display list holds server long
 * paths or local file paths and feeds the grid adapter. The upload list holds server short paths
 * and is what gets sent, while an add marker sits only at the end of the display list. A picked
 * photo goes through the photo callback to a multipart upload, and a successful upload prepends to
 * both lists. The submit button sends the upload list as JSON, as a new submission when the screen
 * opened with no images and as an edit otherwise.
 */
package com.learning.hub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.constant.InterfaceStatus;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.entity.UploadPhotoBean;
import com.learning.hub.entity.WorkListInterfaceBean;
import com.learning.hub.net.RequestApi;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.net.RequestParamsUtils;
import com.learning.hub.net.RetrofitManager;
import com.learning.hub.ui.base.BaseActivity;
import com.learning.hub.ui.view.CommonOptionDialog;
import com.learning.hub.ui.view.ToastDialog;
import com.learning.hub.utils.DialogUtils;
import com.learning.hub.utils.PictureUtils;
import com.learning.hub.utils.ProgressDialogUtils;
import com.learning.hub.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//上傳作業
public class SubmitWorkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Teacher id and name come from the intent and are sent only with a new submission, not with
     * an edit.
     */
    private String mTeacherId;
    private String mName;
    /**
     * Course and sub-course ids from this bean go with every submit or edit request; it is read
     * from the "key_path" extra.
     */
    private ClassListInterfaceBean.CourseDataBean mClassBean;
    private WorkListInterfaceBean mWorkBean;
    private CommonAdapter<String> mListAdapter;

    /**
     * Sentinel kept as the last element of the display list; the adapter draws it as the add-photo
     * tile instead of loading it as an image.
     */
    private final String FLAG_ADD = "flag_add";
    /**
     * Index i here and in the upload list refer to the same image, so every insert and remove must
     * touch both at the same position; this list is one longer because of the add marker.
     */
    private ArrayList<String> mDisplayList = new ArrayList<>();
    /**
     * Server-side short paths, serialized with Gson into a JSON array for submit and edit.
     */
    private ArrayList<String> mUploadList = new ArrayList<>();
    /**
     * Fixed once in initData, so a screen that opened with images still uses edit even after every
     * image is deleted and new ones are added.
     */
    private boolean mIsCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_work);
        ButterKnife.bind(this);
        // initData must run before initView because the adapter is built over the display list
        // that initData fills.
        initData();
        initView();
    }

    private void initData() {
        mTeacherId = getIntent().getStringExtra("key_id");
        mName = getIntent().getStringExtra("key_name");
        mClassBean = (ClassListInterfaceBean.CourseDataBean) getIntent().getSerializableExtra("key_path");
        mWorkBean = (WorkListInterfaceBean) getIntent().getSerializableExtra("key_bean");
        // Without a work list there is nothing to seed the grid from, so the screen closes.
        if (mWorkBean == null || mWorkBean.getData() == null) {
            finish();
            return;
        }
        // Each existing image gives its long path to the display list and its short path to the
        // upload list, e.g. two images give display [L1, L2, add] and upload [S1, S2].
        for (int i = 0; i < mWorkBean.getData().size(); i++) {
            mDisplayList.add(mWorkBean.getData().get(i).getLongpath());
            mUploadList.add(mWorkBean.getData().get(i).getShortpath());
        }
        // Appended after the loop so the add tile ends up last in the grid.
        mDisplayList.add(FLAG_ADD);
        mIsCreate = mWorkBean.getData().size() == 0;//若作業數為0則是新增,反之為修改
    }

    private void initView() {
        mTvTitle.setText("上傳圖片");
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 3);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // One item layout serves both the add tile and the image tiles; convert tells them apart
        // by comparing the entry with the marker.
        mListAdapter = new CommonAdapter<String>(mActivity, R.layout.item_class_work_submit, mDisplayList) {
            @Override
            protected void convert(ViewHolder holder, String url, int position) {
                //加入作業事件
                if (FLAG_ADD.equals(url)) {
                    ((ImageView) holder.getView(R.id.iv_photo)).setImageResource(R.mipmap.ic_add_photo);//設定圖片-加入作業
                    holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The display list counts the marker, so 10 images make size 11 and
                            // block an eleventh, while 9 images (size 10) still allow one more.
                            if (mDisplayList.size() > 10) {
                                ToastUtils.toast(mActivity, "最多上傳10張照片");
                                return;
                            }
                            ArrayList<String> mDatas = new ArrayList<>();
                            mDatas.add("拍照");
                            mDatas.add("相冊");
                            // Option 0 opens the camera and any other index opens the album; both
                            // report back through mPhotoCallBack.
                            CommonOptionDialog mSelectDialog = new CommonOptionDialog(mActivity, mDatas, -1, new CommonOptionDialog.OptionSelectCallBack() {
                                @Override
                                public void onOptionClick(int index) {
                                    if (index == 0) {
                                        PictureUtils.takePhoto(mActivity, mPhotoCallBack);
                                    } else {
                                        PictureUtils.album(mActivity, mPhotoCallBack);
                                    }
                                }
                            });
                            mSelectDialog.show();
                        }
                    });
                    // A recycled holder may still carry an image tile's delete button, so the
                    // button is hidden and its listener cleared here.
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);//設定刪除按鈕(加入作業不顯示)
                    holder.getView(R.id.iv_delete).setOnClickListener(null);
                }
                //作業清單
                else {
                    //加入圖片url的事件
                    PictureUtils.loadUrlPic(mContext, url, holder.getView(R.id.iv_photo));
                    holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the entry full-size; for a freshly uploaded image this is its
                            // local file path.
                            DialogUtils.showBigPhoto(mActivity, url);
                        }
                    });

                    //刪除按鈕事件
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the same index from both lists keeps display and upload
                            // entries aligned; the marker stays last because it never sits at an
                            // image position.
                            mDisplayList.remove(position);
                            mUploadList.remove(position);
                            updateView();
                        }
                    });
                }
            }
        };
        mRvList.setAdapter(mListAdapter);

        // Draws the initial list, which shows the add tile even when there are no images.
        updateView();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The request type depends on how the screen opened, not on the list's current
                // contents.
                if (mIsCreate) {
                    submit();
                } else {
                    edit();
                }
                break;
        }
    }

    /**
     * Every change to the lists goes through here, so the whole grid is redrawn.
     */
    private void updateView() {
        mListAdapter.notifyDataSetChanged();
    }

    //上傳作業
    private void submit() {
        // Blocks an empty submission; the add marker is never in this list, so its size counts
        // only images.
        if (mUploadList.size() == 0) {
            ToastUtils.toast(mActivity, "請上傳圖片");
            return;
        }
        String mCustomerId = MyApplication.mUserInfo.getCustomerId();
        String mUnitID = MyApplication.mUserInfo.getUnitId();
        String mLevelId = MyApplication.mUserInfo.getLevelId();
        String mClassId = mClassBean.getCourse_id();
        String mLessonId = mClassBean.getSub_course_id();
        // The short paths become a JSON string array, e.g. ["S1","S2"].
        String mPath = new Gson().toJson(mUploadList);

        showLoadingDialog(true);
        Map<String, String> mParams = RequestParamsUtils.getCommonParams("<SUBMIT_API_KEY>");
        // Unlike edit, a new submission also carries the level id, the teacher id and the name.
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).submitWork("https://www.course-portal.example/api/client/SubmitFile.php",
                mParams, mCustomerId, mUnitID, mLevelId, mClassId, mLessonId, mTeacherId, mPath, mName);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean mBackData = response.body();
                // The success dialog appears only when handleResponse accepts the reply; closing
                // it finishes this activity, so the list screen reloads on resume.
                if (RequestHandler.handleResponse(mActivity, mBackData)) {
                    new ToastDialog(mActivity, "提交成功", new ToastDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                showLoadingDialog(false);
                // A failed request only shows a toast and leaves both lists unchanged, so the user
                // can retry.
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    //更新檔案
    private void edit() {
        if (mUploadList.size() == 0) {
            ToastUtils.toast(mActivity, "請上傳圖片");
            return;
        }
        String mCustomerId = MyApplication.mUserInfo.getCustomerId();
        String mUnitID = MyApplication.mUserInfo.getUnitId();
        String mClassId = mClassBean.getCourse_id();
        String mLessonId = mClassBean.getSub_course_id();
        String mPath = new Gson().toJson(mUploadList);

        showLoadingDialog(true);
        Map<String, String> mParams = RequestParamsUtils.getCommonParams("<EDIT_API_KEY>");
        // Sends the customer, unit, course and sub-course ids together with the replacement path
        // list.
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).editWork("https://www.course-portal.example/api/client/editFile.php",
                mParams, mCustomerId, mUnitID, mClassId, mLessonId, mPath);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean mBackData = response.body();
                // Same success handling as submit: a dialog first, then finish.
                if (RequestHandler.handleResponse(mActivity, mBackData)) {
                    new ToastDialog(mActivity, "提交成功", new ToastDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                showLoadingDialog(false);
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

    //相片回呼
    private PictureUtils.PhotoCallBack mPhotoCallBack = new PictureUtils.PhotoCallBack() {
        @Override
        public void onPhoto(String photoPath) {
            // Each path from the camera or album goes straight to upload; nothing is added to the
            // lists until the server answers.
            uploadPhoto(photoPath);
        }
    };

    //上傳圖片
    private void uploadPhoto(final String path) {
        // An empty path, such as from a pick that returned nothing, sends no request.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String mCustomerId = MyApplication.mUserInfo.getCustomerId();
        String mUnitID = MyApplication.mUserInfo.getUnitId();
        // Millisecond timestamp, sent as t and mixed into the signature s.
        final String t = String.valueOf(System.currentTimeMillis());
        // s is the SHA-1 of the upload key, then the timestamp, then the key again, so the server
        // can check the key and t together.
        final String s = RequestParamsUtils.SHA1("<UPLOAD_API_KEY>" + t + "<UPLOAD_API_KEY>");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", "<UPLOAD_API_KEY>")
                .addFormDataPart("t", t)
                .addFormDataPart("s", s)
                .addFormDataPart("customer_id", mCustomerId)
                .addFormDataPart("unit_id", mUnitID);
        //圖片檔案
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), new File(path));
        // The part carries the local file name and is always declared as image/png, whatever the
        // file's format.
        builder.addFormDataPart("image", new File(path).getName(), imageBody);

        // Retrofit receives the built form's parts, not the body itself.
        List<MultipartBody.Part> parts = builder.build().parts();
        final Call<UploadPhotoBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).uploadPhoto("https://www.course-portal.example/api/client/UploadFile.php", parts);
        // Shown once the call is built and dismissed in both callbacks.
        ProgressDialogUtils.showDialog(mActivity, "圖片上傳中");
        call.enqueue(new Callback<UploadPhotoBean>() {
            @Override
            public void onResponse(Call<UploadPhotoBean> call, Response<UploadPhotoBean> response) {
                ProgressDialogUtils.dismissDialog();
                UploadPhotoBean mBackData = response.body();
                if (mBackData != null) {
                    if (InterfaceStatus.STATUS_SUCCESS.equals(mBackData.getStatus())) {
                        ToastUtils.toast(mActivity, "上傳圖片成功");//上傳圖片
                        // New images go to index 0 of both lists, which keeps them aligned and the
                        // marker last; the display list takes the local path, the upload list the
                        // server's image_path.
                        mDisplayList.add(0, path);
                        mUploadList.add(0, mBackData.getImage_path());
                        updateView();
                    } else {
                        // A non-success status shows the server's own message.
                        ToastUtils.toast(mActivity, mBackData.getMsg());//上傳圖片
                    }
                } else {
                    ToastUtils.toast(mActivity, "上傳圖片失败");//上傳圖片
                }
            }

            @Override
            public void onFailure(Call<UploadPhotoBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.toast(mActivity, R.string.toast_request_error);
            }
        });
    }

}
