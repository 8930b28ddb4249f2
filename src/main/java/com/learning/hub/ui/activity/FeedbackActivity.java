/*
 * Collects a problem description, a contact phone number and up to ten photos, then sends them as
 * one feedback request. Photos come from a camera-or-album dialog and are uploaded one at a time
 * as soon as they arrive. A photo appears in the horizontal strip only after the server returns a
 * path for it. Two lists move in step: mDisplayList holds local image paths plus a trailing
 * add-button marker for the adapter, and mUploadList holds the matching server paths. Both are
 * prepended at index 0, so position i refers to the same photo in each, and submit sends the
 * server paths as a JSON array.
 */
package com.learning.hub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.constant.InterfaceStatus;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.entity.UploadPhotoBean;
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

/**
 * 意見反饋頁面
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    // 問題描述
    @BindView(R.id.et_content)
    EditText mEtContent;
    // 聯絡電話號碼
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    // 附圖列表
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    // 加入按鈕
    private final String FLAG_ADD = "flag_add";
    /**
     * The adapter is bound directly to mDisplayList, so every change to that list must be followed
     * by updateView() before the strip shows it.
     */
    private CommonAdapter<String> mListAdapter;
    // 當前顯示中的列表，加入按鈕和本地圖片網址
    private ArrayList<String> mDisplayList = new ArrayList<>();
    // 當前顯示中的上傳完成的圖片網址
    private ArrayList<String> mUploadList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come after setContentView and before initView, because initView uses the
        // bound views.
        ButterKnife.bind(this);

        // initData runs first so that the adapter's first draw already contains the add marker.
        initData();
        initView();
    }

    private void initData() {
        // The marker is a sentinel item that the adapter draws as the add button. It stays last
        // because uploaded photos are always inserted at index 0, and it can never be deleted
        // because its delete icon is hidden.
        mDisplayList.add(FLAG_ADD);
    }

    private void initView() {
        mTvTitle.setText("意見反饋");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mListAdapter = new CommonAdapter<String>(mActivity, R.layout.item_photo_feedback, mDisplayList) {
            @Override
            protected void convert(ViewHolder holder, String url, int position) {

                // Items equal to FLAG_ADD render as the add button; every other item is a local
                // image path.
                if (FLAG_ADD.equals(url)) {
                    ((ImageView) holder.getView(R.id.iv_photo)).setImageResource(R.mipmap.ic_add_photo);

                    holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The size includes the add marker. With 10 photos plus the marker the
                            // size is 11 and the picker is refused; with 9 photos the size is 10
                            // and one more photo can be added.
                            if (mDisplayList.size() > 10) {
                                ToastUtils.toast(mActivity, "最多只可以添加10張照片");
                                return;
                            }
                            ArrayList<String> options = new ArrayList<>();
                            options.add("拍照");
                            options.add("相冊");

                            CommonOptionDialog dialog = new CommonOptionDialog(mActivity, options, -1, new CommonOptionDialog.OptionSelectCallBack() {
                                @Override
                                public void onOptionClick(int position) {
                                    // Option 0 is the camera and any other option is the album;
                                    // both deliver the chosen file path to mPhotoCallBack, which
                                    // starts the upload.
                                    if (position == 0) {
                                        PictureUtils.takePhoto(mActivity, mPhotoCallBack);
                                    } else {
                                        PictureUtils.album(mActivity, mPhotoCallBack);
                                    }
                                }
                            });
                            dialog.show();
                        }
                    });
                    // Rows are recycled, so the delete icon and its listener are cleared here.
                    // Otherwise a row that last showed a photo would keep a working delete button
                    // on the add item.
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    holder.getView(R.id.iv_delete).setOnClickListener(null);
                } else {
                    PictureUtils.loadUrlPic(mContext, url, holder.getView(R.id.iv_photo));

                    holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showBigPhoto(mActivity, url);
                        }
                    });
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the same index from both lists keeps them aligned. Example:
                            // display [b, a, add] and upload [B, A]; deleting position 0 leaves
                            // [a, add] and [A].
                            mDisplayList.remove(position);
                            mUploadList.remove(position);
                            updateView();
                        }
                    });
                }
            }
        };
        mRvList.setAdapter(mListAdapter);

        // The first refresh draws the strip with only the add button.
        updateView();
    }

    /**
     * This is a full refresh, so every row is rebound and the positions captured in row listeners
     * are renewed after each insert or delete.
     */
    private void updateView() {
        mListAdapter.notifyDataSetChanged();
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
     * Description is checked before phone, and the first empty field stops the submit with its own
     * toast; whitespace-only text counts as filled.
     */
    private void submit() {
        String description = mEtContent.getText().toString();
        String phone = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(description)) {
            ToastUtils.toast(mActivity, "請輸入您的問題描述");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(mActivity, "請輸入您的聯絡電話號碼");
            return;
        }
        // This stays an empty string when no photo was uploaded. Otherwise it is a JSON array of
        // server paths, newest first, matching the strip order.
        String images = "";
        if (mUploadList.size() != 0) {
            Gson gson = new Gson();
            images = gson.toJson(mUploadList);
        }
        // MyApplication.mUserInfo is dereferenced here, so a user must already be set before this
        // page submits.
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();

        // The loading dialog is hidden again in both callbacks.
        showLoadingDialog(true);
        Map<String, String> params = RequestParamsUtils.getCommonParams("<FEEDBACK_KEY>");
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).submitFeedback("https://www.app-server.example/api/client/SubmitFeedback.php", params,
                customerId, unitId, phone, description, images);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                showLoadingDialog(false);
                CommonBean bean = response.body();
                // Success is decided by RequestHandler.handleResponse. Only then is the
                // confirmation dialog shown, and the page closes when that dialog calls back.
                boolean success = RequestHandler.handleResponse(mActivity, bean);
                if (success) {
                    ToastDialog dialog = new ToastDialog(mActivity, "意見反饋已提交", new ToastDialog.CallBack() {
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

    /**
     * Camera and album results both arrive here and are uploaded at once; nothing is added to the
     * lists until the upload succeeds.
     */
    private PictureUtils.PhotoCallBack mPhotoCallBack = new PictureUtils.PhotoCallBack() {
        @Override
        public void onPhoto(String url) {
            uploadPhoto(url);
        }
    };

    /**
     * 上傳相片
     */
    private void uploadPhoto(String url) {
        String customerId = MyApplication.mUserInfo.getCustomerId();
        String unitId = MyApplication.mUserInfo.getUnitId();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The signature is SHA1 over the upload key, the timestamp and the key again,
        // concatenated. It travels with the key and timestamp as form fields k, t and s.
        String sign = RequestParamsUtils.SHA1("<UPLOAD_KEY>" + timeStamp + "<UPLOAD_KEY>");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("k", "<UPLOAD_KEY>");
        builder.addFormDataPart("t", timeStamp);
        builder.addFormDataPart("s", sign);
        builder.addFormDataPart("customer_id", customerId);
        builder.addFormDataPart("unit_id", unitId);

        MediaType mediaType = MediaType.parse("image/jpeg");
        // The local file is sent as image/jpeg whatever its real format, under its own file name.
        RequestBody requestBody = RequestBody.create(mediaType, new File(url));
        builder.addFormDataPart("image", new File(url).getName(), requestBody);
        // The upload method takes the list of parts, so only the parts of the built body are
        // passed on.
        List<MultipartBody.Part> parts = builder.build().parts();

        Call<UploadPhotoBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).uploadPhoto("https://www.app-server.example/api/client/UploadImg.php", parts);
        // Both callbacks dismiss this progress dialog.
        ProgressDialogUtils.showDialog(mActivity, "圖片上傳中");
        call.enqueue(new Callback<UploadPhotoBean>() {
            @Override
            public void onResponse(Call<UploadPhotoBean> call, Response<UploadPhotoBean> response) {
                ProgressDialogUtils.dismissDialog();
                UploadPhotoBean bean = response.body();
                if (bean != null) {
                    String status = bean.getStatus();
                    // On success the local path and the server path are inserted at index 0
                    // together, which keeps the two lists aligned and the add marker last.
                    if (status.equals(InterfaceStatus.STATUS_SUCCESS)) {
                        ToastUtils.toast(mActivity, "上傳圖片成功");
                        mDisplayList.add(0, url);
                        mUploadList.add(0, bean.getImage_path());
                        updateView();
                    } else {
                        ToastUtils.toast(mActivity, bean.getMsg());
                    }
                } else {
                    // A missing body, such as one from an unparsable response, is reported as a
                    // failed upload.
                    ToastUtils.toast(mActivity, "上傳圖片失败");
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
