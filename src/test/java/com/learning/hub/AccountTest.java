/*
 * Checks the remembered-account list both through the account screens and directly through
 * UserManager. Two logins leave two remembered accounts, with the later one current. The list is
 * then opened from the Me tab, grown by the add screen, shrunk by delete and used to switch back.
 * The direct test pins how add, update and delete keep the list's order.
 */
package com.learning.hub;

import static com.learning.hub.MeScreensTest.awaitDialog;
import static com.learning.hub.MeScreensTest.row;
import static com.learning.hub.MeScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.entity.UserInfo;
import com.learning.hub.ui.activity.AccountActivity;
import com.learning.hub.ui.activity.AddAccountActivity;
import com.learning.hub.ui.activity.MainActivity;
import com.learning.hub.ui.view.ToastDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 賬號管理：記住的賬號、添加、刪除、切換 */
public class AccountTest extends HubTestBase {

    @Test
    public void accountsAreAddedDeletedAndSwitched() {
        login("S1001", "123456");
        MainActivity main = login("L2001", "654321");
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class,
                MeScreensTest.meRow(main, R.id.layout_b, AccountActivity.class)).setup();
        AccountActivity a = c.get();
        // Only accounts that are not current offer delete; the current one shows a label instead.
        assertEquals("陳小明（S1001）|刪除|", text(row(a, 2, 0)));
        assertEquals("林美華（L2001）|當前賬號|", text(row(a, 2, 1)));
        click(a, R.id.tv_add);
        AddAccountActivity add = start(AddAccountActivity.class, awaitNext(a, AddAccountActivity.class));
        type(add, R.id.et_user, "T3001");
        type(add, R.id.et_password, "abc123");
        click(add, R.id.tv_add);
        click(awaitDialog(ToastDialog.class).findViewById(R.id.tv_cancel));
        assertTrue(add.isFinishing());
        // The added account shows up only after this pause and resume, as the row lookup below
        // expects.
        c.pause().resume(); // 回到賬號列表
        View added = row(a, 3, 2);
        assertEquals("王大同（T3001）|刪除|", text(added));
        click(added.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Tapping the first row switches to S1001: MainActivity starts, the logged-in user
        // changes, this screen finishes, and the deleted T3001 is gone from the list.
        click(row(a, 2, 0));
        awaitNext(a, MainActivity.class);
        assertEquals("S1001", MyApplication.mUserInfo.getAccount());
        assertEquals("S1001陳小明L2001林美華", accounts());
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountListKeepsItsOrder() {
        // Adding B2 after B1 replaces B1 in place, giving A1 B2 C1. Updating A to A2 renames it in
        // place, and X1 matches no account, so nothing is added: A2B2C1.
        for (String s : new String[]{"A1", "B1", "C1", "B2"}) UserManager.addAccount(context(), user(s));
        UserManager.updateAccount(context(), user("A2"));
        UserManager.updateAccount(context(), user("X1"));
        assertEquals("A2B2C1", accounts());
        // Deletion matches on the account only, so B0 removes B2 even though the names differ.
        UserManager.deleteUser(context(), user("B0"));
        assertEquals("A2C1", accounts());
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The first character is the account and the rest is the name, so "B2" is account B with name
     * 2.
     */
    private static UserInfo user(String accountAndName) {
        UserInfo u = new UserInfo();
        u.setAccount(accountAndName.substring(0, 1));
        u.setName(accountAndName.substring(1));
        return u;
    }

    /** The remembered accounts in order, each as account and name. */
    private static String accounts() {
        String s = "";
        for (UserInfo u : UserManager.getAllAccount(context())) s += u.getAccount() + u.getName();
        return s;
    }
}
