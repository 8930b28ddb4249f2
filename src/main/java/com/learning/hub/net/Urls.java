/*
 * Holds the server address and the names of every endpoint and web page the app opens. Endpoint
 * names are relative paths with no leading slash and are passed as the @Url argument of RequestApi
 * methods. Each one pairs with the same-named KEY_ in RequestParamsUtils, and it only forms a full
 * address when joined after BASE_URL.
 */
package com.learning.hub.net;

public class Urls {
    /**
     * The trailing slash matters: Login.php then resolves to .../api/client/Login.php, while
     * without it the last segment, client, would be replaced.
     */
    public static final String BASE_URL = "https://www.course-site.example/api/client/";

    public static final String URL_OFFICIAL_NET = "https://www.course-site.example/";//官网URL
    /**
     * Ends with unit_id= so a unit id is appended, e.g. 5 gives grow.php?unit_id=5.
     */
    public static final String URL_GROW_UP = "https://www.course-site.example/grow.php?unit_id="; //成长页面URL

    public static final String URL_LOGIN = "Login.php";//登录URL
    public static final String URL_JOIN = "UnitEntry.php";//加入单位URL
    public static final String URL_GET_CODE = "SendEmail.php";//获取验证码
    public static final String URL_VERIFY_EMAIL = "VerifyEmail.php";//验证邮箱
    public static final String URL_RESET_PASSWORD = "SetPassword.php";//重置密码
    public static final String URL_CHANGE_PASSWORD = "editPassword.php";//修改密码
    /**
     * The _v1 here and the _v3 on the course-detail name are part of the server path and must be
     * kept exactly as written.
     */
    public static final String URL_LEARN_RECORD = "getLearnRecord_v1.php";//学习记录
    public static final String URL_LEARN_LIST = "getLearning.php";//已学课程
    public static final String URL_COLLECT_LIST = "getWishlist.php";//我的收藏
    public static final String URL_USER_INFO = "getAccount.php";//用户信息
    public static final String URL_CLASS_CATE = "getCate.php";//获取课程分类
    public static final String URL_CLASS_LIST = "getCourses.php";//课程列表
    public static final String URL_LIVE_LIST = "getLiveCourses.php";//直播课程列表
    public static final String URL_MESSAGE_LIST = "getMessage.php";//消息列表
    public static final String URL_CLASS_DETAIL = "getCourseDetail_v3.php";//课程详情
    public static final String URL_CHANGE_CLASS_COLLECT_STATUS = "Wishlist.php";//收藏或者取消收藏
    public static final String URL_CHANGE_CLASS_LEARN_STATUS = "SubmitLearn.php";//变更成已阅读
    public static final String URL_SUBMIT_WATCH = "SubmitWatch.php";//直播提交已观看
    public static final String URL_SIGN_LIVE = "SubmitSign.php";//直播提交已签到
    public static final String URL_WORK_LIST = "getFile.php";//获取作业
    public static final String URL_SUBMIT_WORK = "SubmitFile.php";//提交作业
    public static final String URL_EDIT_WORK = "editFile.php";//编辑作业
    public static final String URL_TUTOR_COMMENT = "TutorComment.php";//辅导员评级
    public static final String URL_FEEDBACK = "SubmitFeedback.php";//意见反馈
    public static final String URL_VERSION_INFO = "versionAndroid.php";//版本信息
    /**
     * These four are absolute page addresses, unlike the endpoint names above. They differ only in
     * information_id and are used as they stand, not joined to BASE_URL.
     */
    public static final String URL_USER_AGREEMENT = "https://www.course-site.example/index.php?route=information/information&information_id=12";//用户协议
    public static final String URL_ABOUT_US = "https://www.course-site.example/index.php?route=information/information&information_id=13";//关于我们
    public static final String URL_FUNCTION = "https://www.course-site.example/index.php?route=information/information&information_id=16";//功能介绍
    public static final String URL_QUESTION = "https://www.course-site.example/index.php?route=information/information&information_id=7";//常见问题
}
