/*
 * Walks the reset flow from start to finish. The code is read from the server's outbox, and a
 * mismatched account is refused by the server. The confirm screen then sets the password, and a
 * login with it proves the change.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.learning.hub.ui.activity.ForgetPasswordActivity;
import com.learning.hub.ui.activity.ForgetPasswordConfirmActivity;
import com.learning.hub.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 忘記密碼：驗證碼寄到郵箱，核對驗證碼與帳號，設新密碼，再以新密碼登入 */
public class ForgetPasswordTest extends HubTestBase {

    @Test
    public void resetsPasswordWithCodeFromEmail() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, next(login));
        type(forget, R.id.et_account, "T3001");
        // The email belongs to S1001 while the account is T3001, so the code is sent but the next
        // step must fail.
        type(forget, R.id.et_email, "s1001@mail.example");
        click(forget, R.id.tv_code);
        await(() -> "驗證碼已發送到郵箱".equals(ShadowToast.getTextOfLatestToast()));
        // The outbox maps each email to the code sent to it; six characters match a six-digit
        // code.
        String code = server.outbox.get("s1001@mail.example");
        assertEquals(6, code.length());
        // The send button stays disabled after a send, which blocks a second request.
        assertFalse(forget.findViewById(R.id.tv_code).isEnabled());

        type(forget, R.id.et_code, code);
        click(forget, R.id.tv_next);
        await(() -> "帳號與電子郵件不符".equals(ShadowToast.getTextOfLatestToast()));
        // No screen starts when the account and email do not match.
        assertNull(next(forget));
        type(forget, R.id.et_account, "S1001");
        click(forget, R.id.tv_next);
        Intent intent = awaitNext(forget, ForgetPasswordConfirmActivity.class);
        // The confirm screen receives S1001's user id "1", and the first screen closes.
        assertEquals("1", intent.getStringExtra("key_id"));
        assertTrue(forget.isFinishing());

        ForgetPasswordConfirmActivity confirm = start(ForgetPasswordConfirmActivity.class, intent);
        type(confirm, R.id.et_password, "new789");
        type(confirm, R.id.et_password_confirm, "new789");
        click(confirm, R.id.tv_confirm);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("密碼設置成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        // The server now stores the new password for user 1, which the final login depends on.
        assertEquals("new789", server.users.get("1").get("password").getAsString());
        click(done.findViewById(R.id.tv_cancel));
        assertTrue(confirm.isFinishing());

        login("S1001", "new789");
    }
}
