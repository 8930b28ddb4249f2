/*
 * Covers the login screen against the course server: its empty-field and wrong-password checks,
 * remembering the account, the eye toggle and fingerprint login. Fingerprint login relies on state
 * left by an earlier password login and by the Me tab's switch. So that test logs in first, then
 * makes hardware and a fingerprint known to the shadow FingerprintManager before turning the
 * switch on, and only then taps fingerprint on a new login screen.
 */
package com.learning.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Switch;

import com.learning.hub.app.MyApplication;
import com.learning.hub.ui.activity.LoginActivity;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.fragment.MeFragment;
import com.learning.hub.ui.view.FingerprintDialog;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** 登入與記住帳號，顯示／隱藏密碼，指紋登入 */
public class LoginTest extends HubTestBase {

    @Test
    public void logsInAndRemembersAccount() {
        LoginActivity login = start(LoginActivity.class);
        // The account is checked before the password, so an empty form reports the account first.
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.toast_empty_user), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user, "S1001");
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.toast_empty_password), ShadowToast.getTextOfLatestToast());
        // Both field checks only toast; no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        // A wrong password toasts the server's message, starts no main screen and stores no user.
        await(() -> "密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(login));
        assertNull(MyApplication.mUserInfo);

        login("S1001", "123456");
        assertEquals("1", MyApplication.mUserInfo.getCustomerId());
        assertEquals("陳小明", MyApplication.mUserInfo.getName());
        // A fresh login screen refills the account field with the last account that logged in.
        EditText user = start(LoginActivity.class).findViewById(R.id.et_user);
        assertEquals("S1001", user.getText().toString());
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        type(login, R.id.et_password, "secret");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_eye);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Showing the password keeps the cursor at the end of the six characters typed.
        assertEquals(6, password.getSelectionStart());
        click(login, R.id.iv_eye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void fingerprintLogsInOnceEnabledOnMeTab() {
        MainActivity main = login("S1001", "123456");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_fingerprint);
        // Before hardware is detected, the tap only toasts and shows no fingerprint dialog.
        assertEquals(login.getString(R.string.fingerprint_no), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof FingerprintDialog);

        ShadowFingerprintManager fm = Shadow.extract(main.getSystemService(FingerprintManager.class));
        // Hardware and one enrolled fingerprint are set first; the switch below is expected to
        // stay on afterwards.
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        click(main, R.id.layout_d);
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        Switch sw = me.getView().findViewById(R.id.switch_fingerprint);
        click(sw);
        assertTrue(sw.isChecked());

        login = start(LoginActivity.class);
        click(login, R.id.tv_fingerprint);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FingerprintDialog);
        // A successful scan logs in as the account that enabled fingerprints, with nothing typed.
        fm.authenticationSucceeds();
        awaitNext(login, MainActivity.class);
        assertEquals("S1001", MyApplication.mUserInfo.getAccount());
    }
}
