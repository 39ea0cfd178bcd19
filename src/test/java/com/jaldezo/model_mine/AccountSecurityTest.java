package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaldezo.model_main.ui.ForgetPwdActivity;
import com.jaldezo.model_main.ui.ResetPhoneActivity;
import com.jaldezo.model_mine.ui.AccountSecurityActivity;
import com.jaldezo.model_mine.ui.AddNumActivity;
import com.jaldezo.model_mine.ui.ChildInformationActivity;
import com.jaldezo.model_mine.ui.UnbindActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the account security menu leads to password reset, phone change, profile and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends MineTestBase {

    private Intent tapAndStarted(AccountSecurityActivity screen, int id) {
        Host.tap(screen, id);
        return host.nextStarted();
    }

    @Test
    public void parentReachesPasswordPhoneChildrenAndUnbind() {
        login(PARENT);
        AccountSecurityActivity screen = open("/mine/account_security");
        Intent pwd = tapAndStarted(screen, R.id.reset_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), pwd.getComponent().getClassName());
        assertTrue(pwd.getBooleanExtra("logFlag", false));
        assertEquals(ResetPhoneActivity.class.getName(), tapAndStarted(screen, R.id.reset_phone).getComponent().getClassName());
        assertEquals(ChildInformationActivity.class.getName(), tapAndStarted(screen, R.id.edit).getComponent().getClassName());
        assertEquals(UnbindActivity.class.getName(), tapAndStarted(screen, R.id.unbind).getComponent().getClassName());
    }

    @Test
    public void signOutDialogAsksFirst() {
        login(PARENT);
        AccountSecurityActivity screen = open("/mine/account_security");
        boolean[] signedOut = {false};
        com.jaldezo.model_mine.widget.SignOutDialog dialog = new com.jaldezo.model_mine.widget.SignOutDialog(screen, () -> signedOut[0] = true);
        new com.lxj.xpopup.XPopup.Builder(screen).asCustom(dialog).show();
        Host.tap(screen, R.id.cancel);
        assertFalse(dialog.isShow());
        assertFalse(signedOut[0]);
        dialog.show();
        Host.tap(screen, R.id.sign_out);
        assertTrue(signedOut[0]);
        assertFalse(dialog.isShow());
    }

    @Test
    public void teacherEditsOwnProfileAndCannotUnbind() {
        login(TEACHER);
        AccountSecurityActivity screen = open("/mine/account_security");
        assertNull(Host.view(screen, R.id.unbind));
        Intent edit = tapAndStarted(screen, R.id.edit);
        assertEquals(AddNumActivity.class.getName(), edit.getComponent().getClassName());
        assertFalse(edit.getBooleanExtra("isAdd", true));
        assertEquals("李静", ((com.jaldezo.library_base.bean.UserBean) edit.getSerializableExtra("UserData")).getName());
    }
}
