/*
 * Checks required-field validation on the join, forgot-password and new-password forms, one
 * missing field at a time in form order. It also checks how RequestHandler reports a null or
 * failed response. check() is static so other tests can reuse it.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.learning.hub.entity.CommonBean;
import com.learning.hub.net.RequestHandler;
import com.learning.hub.ui.activity.ForgetPasswordActivity;
import com.learning.hub.ui.activity.ForgetPasswordConfirmActivity;
import com.learning.hub.ui.activity.JoinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 表單的必填檢查：每項顯示提示且不送出（不出現載入框）；RequestHandler 的失敗分支 */
public class FormCheckTest extends HubTestBase {

    /** Taps the button: its toast shows and no loading dialog opens, so nothing is sent. */
    static void check(Activity a, int button, String toast) {
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void joinNeedsAllButMessage() {
        JoinActivity join = start(JoinActivity.class);
        // Fields are checked top to bottom, so each fill reveals the next message. The message
        // field is optional, so four filled fields are enough to send one entry.
        check(join, R.id.tv_submit, "請填寫公司名稱");
        type(join, R.id.et_item_a, "晨星文教");
        check(join, R.id.tv_submit, "請填寫聯絡人姓名");
        type(join, R.id.et_item_b, "張三");
        check(join, R.id.tv_submit, "請填寫電話號碼");
        type(join, R.id.et_item_c, "0911222333");
        check(join, R.id.tv_submit, "請填寫電子郵箱");
        type(join, R.id.et_item_d, "boss@star.example");
        click(join, R.id.tv_submit);
        await(() -> server.entries.size() == 1);
    }

    @Test
    public void forgetPasswordChecksFieldsAndCode() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        // The send-code button checks only the email, while the next button checks the account,
        // then the email, then the code.
        check(forget, R.id.tv_code, "請輸入郵箱");
        check(forget, R.id.tv_next, "請輸入賬號");
        type(forget, R.id.et_account, "S1001");
        check(forget, R.id.tv_next, "請輸入郵箱");
        type(forget, R.id.et_email, "s1001@mail.example");
        check(forget, R.id.tv_next, "請輸入驗證碼");
        type(forget, R.id.et_code, "123456");
        // A code typed without a prior send is refused on the device, since no loading dialog
        // opens.
        check(forget, R.id.tv_next, "驗證碼不正確");
    }

    @Test
    public void newPasswordMustBeGivenTwiceAlike() {
        ForgetPasswordConfirmActivity confirm = start(ForgetPasswordConfirmActivity.class);
        check(confirm, R.id.tv_confirm, "請輸入新密碼");
        type(confirm, R.id.et_password, "new789");
        check(confirm, R.id.tv_confirm, "請輸入確認密碼");
        type(confirm, R.id.et_password_confirm, "new780");
        // new780 against new789 differs in the last digit, so the mismatch is caught.
        check(confirm, R.id.tv_confirm, "兩次輸入不一致");
    }

    @Test
    public void failedAnswersShowToast() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A null response shows the generic request-error toast and returns false.
        assertFalse(RequestHandler.handleResponse(ctx, null));
        assertEquals(ctx.getString(R.string.toast_request_error), ShadowToast.getTextOfLatestToast());
        CommonBean bean = new CommonBean();
        // Status "0" is treated as a failure: handleResponse toasts the server's msg and returns
        // false.
        bean.setStatus("0");
        bean.setMsg("帳號不存在");
        assertFalse(RequestHandler.handleResponse(ctx, bean));
        assertEquals("帳號不存在", ShadowToast.getTextOfLatestToast());
    }
}
