/*
 * Robolectric tests of the login dialogs as the game reaches them through LongRuiUser: the consent
 * check, email sign-up and sign-in, Google and Facebook results arriving as activity results, the
 * countdown that reuses a stored session, switching account, an expired session, and calling login
 * from the init callback. U8 results are read from the u8 list kept by SdkTest.
 */
package com.lg.starboom;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.u8.sdk.LongRuiSDK;
import com.u8.sdk.LongRuiUser;
import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTest {

    @Test
    public void guestLoginNeedsConsent() {
        LongRuiUser user = init();
        user.login();
        // The privacy link opens a dialog showing the configured privacy URL.
        click("login", R.id.l_privacy);
        WebView page = (WebView) view("privacy", R.id.pr_webview);
        assertEquals(GameConfig.getInstance().getConfigBean().getPrivacyUrl(), shadowOf(page).getLastLoadedUrl());
        // A back key on the privacy dialog closes it and brings back the login dialog.
        dialog("privacy").getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ImageView consent = (ImageView) view("login", R.id.l_privacy_img);
        // Consent starts checked, so one click unchecks it.
        consent.performClick();
        assertEquals(R.mipmap.chek_no, shadowOf(consent.getDrawable()).getCreatedFromResId());
        // With consent off, each login button only shows the creat_error3 toast, and no loading
        // dialog appears.
        for (int id : new int[]{R.id.l_google, R.id.l_facebook, R.id.l_guest}) {
            click("login", id);
            assertEquals(activity.getString(R.string.creat_error3), ShadowToast.getTextOfLatestToast());
        }
        assertNull(dialog("loading"));
        consent.performClick();
        assertEquals(R.mipmap.chek_yes, shadowOf(consent.getDrawable()).getCreatedFromResId());
        click("login", R.id.l_guest);
        awaitU8("4 ");
        // The guest login sends type android and a 36-character user_sign made of hex digits and
        // dashes.
        assertTrue(u8.get(1).matches("login \\{\"type\":\"android\",\"user_sign\":\"[-0-9a-f]{36}\"}"));
        // Both dialogs are closed after a successful login.
        assertNull(dialog("login"));
        assertNull(dialog("loading"));
    }

    @Test
    public void emailAccountIsCreatedThenSignsIn() {
        LongRuiUser user = init();
        // A nanoTime-based address gives each run a new account.
        String email = "p" + System.nanoTime() + "@mail.test";
        user.login();
        click("login", R.id.l_email);
        click("login", R.id.e_creat);
        ((EditText) view("creat", R.id.c_email_c)).setText(email);
        ((EditText) view("creat", R.id.c_pass_c)).setText("secret");
        click("creat", R.id.c_yes_c);
        awaitU8("4 ");
        // After sign-up, loginType is Email and both Emailnum and EADD hold the address.
        assertEquals("Email " + email + " " + email, dev("loginType") + " " + dev("Emailnum") + " " + dev("EADD"));
        user.logout();
        user.login();
        click("login", R.id.l_email);
        // e_black leaves the email form, which is reopened next.
        click("login", R.id.e_black);
        click("login", R.id.l_email);
        ((EditText) view("login", R.id.e_email)).setText(email);
        click("login", R.id.e_login);
        // Submitting without a password fails with the server message, which is also shown as a
        // toast.
        awaitU8("5 Wrong email or password");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        ((EditText) view("login", R.id.e_pass)).setText("secret");
        click("login", R.id.e_login);
        // A correct password brings the U8 list to seven entries and closes the login dialog.
        await(() -> u8.size() == 7);
        assertNull(dialog("login"));
    }

    @Test
    public void googleAndFacebookResultsComeThroughU8() {
        LongRuiUser user = init();
        user.login();
        click("login", R.id.l_google);
        // The request code of the launched sign-in activity is reused for both results.
        int google = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        // A cancelled Google sign-in reports a failure with an empty message.
        U8SDK.getInstance().onActivityResult(google, Activity.RESULT_CANCELED, null);
        awaitU8("5 ");
        click("login", R.id.l_google);
        // A fresh google_id on each run keeps the account new.
        U8SDK.getInstance().onActivityResult(google, Activity.RESULT_OK, new Intent().putExtra("google_id", "g" + System.nanoTime()));
        await(() -> dev("loginType").equals("Google"));
        user.logout();
        user.login();
        click("login", R.id.l_facebook);
        int facebook = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        U8SDK.getInstance().onActivityResult(facebook, Activity.RESULT_OK, new Intent().putExtra("facebook_user_id", "f1"));
        await(() -> dev("loginType").equals("Facebook"));
    }

    @Test
    public void storedSessionLogsInByTokenAfterCountdownUntilLogout() {
        LongRuiUser user = init();
        guestLogin(user);
        user.login();
        // A stored guest session opens the activation dialog showing the guest label.
        assertEquals(activity.getString(R.string.user_number) + ":" + activity.getString(R.string.guset_tx_tip),
                ((TextView) view("activion", R.id.a_num)).getText().toString());
        // The dialog is still up after two seconds and gone after three, when it logs in with the
        // stored token.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(dialog("activion"));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog("activion"));
        await(() -> u8.size() == 5);
        user.logout();
        // Logout reports to U8 and resets loginType to Nul.
        assertEquals("logout Nul", u8.get(5) + " " + dev("loginType"));
        U8SDK.getInstance().onBackPressed();
        // A back press after logout adds another logout entry.
        assertEquals("logout", u8.get(6));
    }

    @Test
    public void switchAccountStopsTheCountdownAndSignsOut() {
        LongRuiUser user = init();
        MMKVUtils.getInstance().setDev("loginType", "Email");
        // An empty EADD makes the dialog show the Emailnum value.
        MMKVUtils.getInstance().setDev("EADD", "");
        MMKVUtils.getInstance().setDev("Emailnum", "typed@mail.test");
        AccessToken.setCurrentAccessToken(new AccessToken("token", "f1"));
        user.login();
        assertEquals(activity.getString(R.string.user_number) + ":typed@mail.test", ((TextView) view("activion", R.id.a_num)).getText().toString());
        // Switching account before the countdown ends: five seconds later no login result has
        // arrived, the login dialog is open and the Facebook token is cleared.
        click("activion", R.id.a_swfitch);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals(1, u8.size());
        assertNotNull(dialog("login"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void unknownTokenFailsAndReopensLogin() {
        LongRuiUser user = init();
        // A Guest login type with no token set by this test fails with Session expired after the
        // countdown, and the login dialog opens again.
        MMKVUtils.getInstance().setDev("loginType", "Guest");
        user.login();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitU8("5 Session expired");
        assertNotNull(dialog("login"));
    }

    @Test
    public void gameMayLogInOnInitSuccess() {
        // Calls login from inside the init result callback; the login dialog must still appear.
        U8SDK.getInstance().setListener(new U8SDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                LongRuiSDK.getInstance().login();
            }

            @Override
            public void onLoginResult(String result) {
            }

            @Override
            public void onLogout() {
            }
        });
        init();
        assertNotNull(dialog("login"));
    }
}
