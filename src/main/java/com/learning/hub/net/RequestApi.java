package com.learning.hub.net;

import com.learning.hub.entity.ClassCateInterfaceBean;
import com.learning.hub.entity.ClassDetailInterfaceBean;
import com.learning.hub.entity.ClassListInterfaceBean;
import com.learning.hub.entity.CollectListInterfaceBean;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.entity.LearnListInterfaceBean;
import com.learning.hub.entity.LearnRecordInterfaceBean;
import com.learning.hub.entity.LiveListInterfaceBean;
import com.learning.hub.entity.LoginInterfaceBean;
import com.learning.hub.entity.MessageListInterfaceBean;
import com.learning.hub.entity.UploadPhotoBean;
import com.learning.hub.entity.UserInfoInterfaceBean;
import com.learning.hub.entity.VerifyEmailInterfaceBean;
import com.learning.hub.entity.VersionInterfaceBean;
import com.learning.hub.entity.WorkListInterfaceBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 网络API
 */
public interface RequestApi {
    //登录
    @POST
    @FormUrlEncoded
    Call<LoginInterfaceBean> login(@Url String url,
                                   @FieldMap Map<String, String> map,
                                   @Field("loginname") String loginname,
                                   @Field("password") String password);

    //修改密码
    @POST
    @FormUrlEncoded
    Call<CommonBean> changePassword(@Url String url,
                                    @FieldMap Map<String, String> map,
                                    @Field("customer_id") String customer_id,
                                    @Field("unit_id") String unit_id,
                                    @Field("password") String password,
                                    @Field("oldpassword") String oldpassword);

    //重置密码
    @POST
    @FormUrlEncoded
    Call<CommonBean> resetPassword(@Url String url,
                                    @FieldMap Map<String, String> map,
                                    @Field("customer_id") String customer_id,
                                    @Field("password") String password);

    //验证邮箱
    @POST
    @FormUrlEncoded
    Call<VerifyEmailInterfaceBean> verifyEmail(@Url String url,
                                               @FieldMap Map<String, String> map,
                                               @Field("email") String email,
                                               @Field("number") String number);

    //获取验证码
    @POST
    @FormUrlEncoded
    Call<CommonBean> getCode(@Url String url,
                             @FieldMap Map<String, String> map,
                             @Field("email") String email,
                             @Field("code") String code);

    //数据看板
    @POST
    @FormUrlEncoded
    Call<LearnRecordInterfaceBean> getLearnRecord(@Url String url,
                                                  @FieldMap Map<String, String> map,
                                                  @Field("customer_id") String customer_id,
                                                  @Field("unit_id") String unit_id,
                                                  @Field("book_status") String book_status,
                                                  @Field("level_id") String level_id,
                                                  @Field("page") String page);
    //我的课程
    @POST
    @FormUrlEncoded
    Call<LearnListInterfaceBean> getLearnList(@Url String url,
                                              @FieldMap Map<String, String> map,
                                              @Field("customer_id") String customer_id,
                                              @Field("unit_id") String unit_id);

    //上传头像
    @POST
    @Multipart
    Call<UploadPhotoBean> uploadPhoto(@Url String url,
                                      @Part List<MultipartBody.Part> parts);

    //用户信息
    @POST
    @FormUrlEncoded
    Call<UserInfoInterfaceBean> getUserInfo(@Url String url,
                                            @FieldMap Map<String, String> map,
                                            @Field("customer_id") String customer_id,
                                            @Field("unit_id") String unit_id);

    //课程类别
    @POST
    @FormUrlEncoded
    Call<ClassCateInterfaceBean> getClassCate(@Url String url,
                                              @FieldMap Map<String, String> map,
                                              @Field("customer_id") String customer_id,
                                              @Field("unit_id") String unit_id,
                                              @Field("level_id") String level_id);

    //课程列表
    @POST
    @FormUrlEncoded
    Call<ClassListInterfaceBean> getClassList(@Url String url,
                                              @FieldMap Map<String, String> map,
                                              @Field("customer_id") String customer_id,
                                              @Field("unit_id") String unit_id,
                                              @Field("level_id") String level_id,
                                              @Field("cate_id") String cate_id,
                                              @Field("page") String page,
                                              @Field("search") String search);


    //课程详情
    @POST
    @FormUrlEncoded
    Call<ClassDetailInterfaceBean> getClassDetail(@Url String url,
                                                  @FieldMap Map<String, String> map,
                                                  @Field("customer_id") String customer_id,
                                                  @Field("unit_id") String unit_id,
                                                  @Field("level_id") String level_id,
                                                  @Field("cate_id") String cate_id,
                                                  @Field("sub_course_id") String sub_course_id,
                                                  @Field("course_id") String course_id);

    //改变课程收藏状态
    @POST
    @FormUrlEncoded
    Call<CommonBean> updateClassCollectStatus(@Url String url,
                                              @FieldMap Map<String, String> map,
                                              @Field("customer_id") String customer_id,
                                              @Field("unit_id") String unit_id,
                                              @Field("course_id") String course_id,
                                              @Field("sub_course_id") String sub_course_id,
                                              @Field("course_tutor_id") String course_tutor_id,
                                              @Field("level_id") String level_id,
                                              @Field("course_name") String course_name,
                                              @Field("status") String status);

    //改变课程学习状态
    @POST
    @FormUrlEncoded
    Call<CommonBean> updateClassLearnStatus(@Url String url,
                                            @FieldMap Map<String, String> map,
                                            @Field("customer_id") String customer_id,
                                            @Field("unit_id") String unit_id,
                                            @Field("course_id") String course_id,
                                            @Field("sub_course_id") String sub_course_id,
                                            @Field("course_tutor_id") String course_tutor_id,
                                            @Field("level_id") String level_id,
                                            @Field("course_name") String course_name,
                                            @Field("status") String status);

    //我的收藏
    @POST
    @FormUrlEncoded
    Call<CollectListInterfaceBean> getCollectList(@Url String url,
                                                  @FieldMap Map<String, String> map,
                                                  @Field("customer_id") String customer_id,
                                                  @Field("unit_id") String unit_id);

    //签到直播
    @POST
    @FormUrlEncoded
    Call<CommonBean> signLive(@Url String url,
                              @FieldMap Map<String, String> map,
                              @Field("customer_id") String customer_id,
                              @Field("unit_id") String unit_id,
                              @Field("course_id") String course_id,
                              @Field("sub_course_id") String sub_course_id,
                              @Field("course_tutor_id") String course_tutor_id,
                              @Field("level_id") String level_id,
                              @Field("course_name") String course_name);

    //提交观看
    @POST
    @FormUrlEncoded
    Call<CommonBean> submitWatch(@Url String url,
                                 @FieldMap Map<String, String> map,
                                 @Field("customer_id") String customer_id,
                                 @Field("unit_id") String unit_id,
                                 @Field("course_id") String course_id,
                                 @Field("sub_course_id") String sub_course_id,
                                 @Field("course_tutor_id") String course_tutor_id,
                                 @Field("level_id") String level_id,
                                 @Field("course_name") String course_name);

    //提交作业
    @POST
    @FormUrlEncoded
    Call<CommonBean> submitWork(@Url String url,
                                @FieldMap Map<String, String> map,
                                @Field("customer_id") String customer_id,
                                @Field("unit_id") String unit_id,
                                @Field("level_id") String level_id,
                                @Field("course_id") String course_id,
                                @Field("sub_course_id") String sub_course_id,
                                @Field("course_tutor_id") String course_tutor_id,
                                @Field("file_path") String file_path,
                                @Field("course_name") String course_name);
    //获取作业列表
    @POST
    @FormUrlEncoded
    Call<WorkListInterfaceBean> getWorkList(@Url String url,
                                            @FieldMap Map<String, String> map,
                                            @Field("customer_id") String customer_id,
                                            @Field("unit_id") String unit_id,
                                            @Field("course_id") String course_id,
                                            @Field("sub_course_id") String sub_course_id);

    //编辑作业
    @POST
    @FormUrlEncoded
    Call<CommonBean> editWork(@Url String url,
                              @FieldMap Map<String, String> map,
                              @Field("customer_id") String customer_id,
                              @Field("unit_id") String unit_id,
                              @Field("course_id") String course_id,
                              @Field("sub_course_id") String sub_course_id,
                              @Field("file_path") String file_path);

    //直播课程列表
    @POST
    @FormUrlEncoded
    Call<LiveListInterfaceBean> getLiveList(@Url String url,
                                            @FieldMap Map<String, String> map,
                                            @Field("customer_id") String customer_id,
                                            @Field("unit_id") String unit_id,
                                            @Field("level_id") String level_id,
                                            @Field("page") String page,
                                            @Field("search") String search);


    //消息列表
    @POST
    @FormUrlEncoded
    Call<MessageListInterfaceBean> getMessageList(@Url String url,
                                                  @FieldMap Map<String, String> map,
                                                  @Field("customer_id") String customer_id,
                                                  @Field("unit_id") String unit_id);

    //版本信息
    @POST
    @FormUrlEncoded
    Call<VersionInterfaceBean> getVersionInfo(@Url String url,
                                              @FieldMap Map<String, String> map);

    //辅导员评论
    @POST
    @FormUrlEncoded
    Call<CommonBean> tutorComment(@Url String url,
                                  @FieldMap Map<String, String> map,
                                  @Field("customer_id") String customer_id,
                                  @Field("unit_id") String unit_id,
                                  @Field("course_id") String course_id,
                                  @Field("sub_course_id") String sub_course_id,
                                  @Field("student_score") String student_score,
                                  @Field("student_comment") String student_comment);

    //意见反馈
    @POST
    @FormUrlEncoded
    Call<CommonBean> submitFeedback(@Url String url,
                                    @FieldMap Map<String, String> map,
                                    @Field("customer_id") String customer_id,
                                    @Field("unit_id") String unit_id,
                                    @Field("phone") String phone,
                                    @Field("comment") String comment,
                                    @Field("images") String images);
    //加入单位
    @POST
    @FormUrlEncoded
    Call<CommonBean> joinUnit(@Url String url,
                              @FieldMap Map<String, String> map,
                              @Field("contact_company") String contact_company,
                              @Field("contact_name") String contact_name,
                              @Field("contact_phone") String contact_phone,
                              @Field("contact_email") String contact_email,
                              @Field("contact_message") String contact_message);

}
