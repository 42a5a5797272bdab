// Stand-in for the game and the U8 framework at the start: creates the plug-ins as U8 does, calls them
// as a game would and prints every U8 result. -Dlogin: guest|google|facebook; -Dproduct: what to pay.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lg.starboom.R;
import com.lg.starboom.server.GameServer;
import com.u8.sdk.logic.PayParams;
import com.u8.sdk.logic.SDKParams;
import com.u8.sdk.logic.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class U8Host {

    @Test
    public void start() throws Exception {
        GameServer.start();
        U8SDK.getInstance().setListener(new U8SDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("U8 onResult(" + code + ", " + msg + ")");
            }

            @Override
            public void onLoginResult(String result) {
                System.out.println("U8 onLoginResult " + result);
            }

            @Override
            public void onLogout() {
                System.out.println("U8 onLogout");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        LongRuiUser user = new LongRuiUser(activity);
        LongRuiPay pay = new LongRuiPay(activity);
        LongRuiSpecial special = new LongRuiSpecial(activity);
        settle();

        user.login();
        settle();
        String choice = System.getProperty("login", "guest");
        int id = choice.equals("google") ? R.id.l_google : choice.equals("facebook") ? R.id.l_facebook : R.id.l_guest;
        activity.getFragmentManager().findFragmentByTag("login").getView().findViewById(id).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        if (signIn != null) {
            // The sign-in page answers with the player's account.
            Intent account = new Intent().putExtra("google_id", "host").putExtra("facebook_user_id", "host");
            U8SDK.getInstance().onActivityResult(signIn.requestCode, Activity.RESULT_OK, account);
        }
        settle();

        PayParams payParams = new PayParams();
        payParams.setOrderID("cp-" + System.currentTimeMillis());
        payParams.setProductId(System.getProperty("product", "gem_60"));
        payParams.setRoleId("1001");
        pay.pay(payParams);
        settle();

        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleID("1001");
        user.submitExtraData(data);
        special.callSpecailFunc(activity, "getLoginType", new SDKParams());
        user.logout();
        settle();
    }

    /** Runs the main looper while the server answers. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
