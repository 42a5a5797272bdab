/*
 * Robolectric tests for the bridge between the game-facing U8 SDK classes and this SDK:
 * application lifecycle hooks, initialization and role-event forwarding to the test server,
 * special functions called by name, and the work-order web page with its JavaScript bridge and
 * file chooser. The shared fixtures, such as init, u8, server and activity, come from SdkTest.
 */
package com.lg.starboom;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.appsflyer.AppsFlyerLib;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.dialog.ConsultDialogActivity;
import com.u8.sdk.LongRuiPay;
import com.u8.sdk.LongRuiSpecial;
import com.u8.sdk.LongRuiU8Application;
import com.u8.sdk.LongRuiUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.logic.SDKParams;
import com.u8.sdk.logic.UserExtraData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BridgeTest extends SdkTest {

    @Test
    public void applicationHooksReachStarBoomAndU8() {
        // The application Robolectric creates is expected to be LongRuiU8Application, registered
        // with U8SDK.
        LongRuiU8Application app = (LongRuiU8Application) RuntimeEnvironment.getApplication();
        assertSame(app, U8SDK.getInstance().getApplication());
        // Before any login, loginType reads Nul.
        assertEquals("Nul", dev("loginType"));
        Configuration configuration = new Configuration();
        app.onConfigurationChanged(configuration);
        // The same Configuration object is forwarded, not a copy.
        assertSame(configuration, U8SDK.getInstance().getConfiguration());
        app.onTerminate();
        // onTerminate clears U8SDK's application.
        assertNull(U8SDK.getInstance().getApplication());
    }

    @Test
    public void initLoadsSettingsAndSubmitsRoleEvents() {
        LongRuiUser user = init();
        // The first U8 callback entry is the init result.
        assertEquals("1 init success", u8.get(0));
        assertTrue(GameConfig.getInstance().getConfigBean().getWorkOrderUrl().endsWith("page/workorder"));
        assertTrue(user.isSupportMethod("login") && user.isSupportMethod("logout") && user.isSupportMethod("submitExtraData"));
        // pay and getLoginType are reported unsupported, although getLoginType still answers when
        // called below.
        assertFalse(user.isSupportMethod("pay") || new LongRuiPay(activity).isSupportMethod("pay")
                || new LongRuiSpecial(activity).isSupportMethod("getLoginType"));
        int before = server.events().size();
        // Submits every data type from 1 to 8 with role id "r" plus the type; only types 2, 3, 4
        // and 7 should reach the server.
        for (int type = 1; type <= 8; type++) {
            UserExtraData data = new UserExtraData();
            data.setDataType(type);
            data.setRoleID("r" + type);
            data.setRoleName("Hero");
            data.setRoleLevel("7");
            data.setServerID(3);
            data.setServerName("S3");
            user.submitExtraData(data);
        }
        // Waits for exactly four new server events.
        await(() -> server.events().size() == before + 4);
        settle();
        StringBuilder sent = new StringBuilder();
        for (int i = before; i < server.events().size(); i++) {
            sent.append(server.events().get(i).getString("action")).append(server.events().get(i).getString("roleId")).append(' ');
        }
        // Each entry is the action followed by the roleId, e.g. "RoleCreate" plus "r2" gives
        // "RoleCreater2".
        assertEquals("RoleCreater2 EnterGamer3 RoleLvUpr4 RoleOnliner7 ", sent.toString());
        // Once action, roleId and token are removed, the payload holds the role fields as strings,
        // serverId "3" from the int 3, and vipLv "0" since no VIP level was set.
        assertEquals(Map.of("roleName", "Hero", "roleLv", "7", "serverName", "S3", "serverId", "3", "vipLv", "0"),
                server.events().get(before).fluentRemove("action").fluentRemove("roleId").fluentRemove("token"));
    }

    @Test
    public void specialFunctionsByName() {
        LongRuiUser user = init();
        LongRuiSpecial special = new LongRuiSpecial(activity);
        List<AppsFlyerLib.Event> events = AppsFlyerLib.getInstance().getEvents();
        // Without eventValue the event is logged with no values.
        special.callSpecailFunc(activity, "appsflyerEvent", new SDKParams(Map.of("eventKey", "level_up")));
        assertEquals("level_up", events.get(events.size() - 1).name);
        assertTrue(events.get(events.size() - 1).values.isEmpty());
        special.callSpecailFunc(activity, "appsflyerEvent", new SDKParams(Map.of("eventKey", "buy", "eventValue", "{\"gold\":5}")));
        // eventValue is parsed as JSON, so "{\"gold\":5}" becomes the map gold to 5.
        assertEquals(Map.of("gold", 5), events.get(events.size() - 1).values);
        special.callSpecailFunc(activity, "googleReviews", new SDKParams());
        Intent review = shadowOf(activity).getNextStartedActivity();
        // googleReviews opens a VIEW intent whose id query parameter is this package name.
        assertEquals(Intent.ACTION_VIEW + activity.getPackageName(), review.getAction() + review.getData().getQueryParameter("id"));
        special.callSpecailFunc(activity, "", new SDKParams());
        special.callSpecailFunc(activity, "unknown", new SDKParams());
        // An empty or unknown name does nothing; getLoginType answers through U8 with 49 and the
        // current type.
        special.callSpecailFunc(activity, "getLoginType", new SDKParams());
        assertEquals("49 Nul", u8.get(1));
        // None of those three calls started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        guestLogin(user);
        special.callSpecailFunc(activity, "gameUserInfo", new SDKParams());
        // gameUserInfo answers asynchronously through the log: onBingEmail with nothing after it
        // for a guest, and onUserLocal with the device country.
        await(() -> ShadowLog.getLogsForTag("U8-LongRuiSDK").stream().anyMatch(log -> log.msg.equals("onBingEmail: ")));
        assertTrue(ShadowLog.getLogsForTag("U8-LongRuiSDK").stream().anyMatch(log -> log.msg.equals("onUserLocal: " + Locale.getDefault().getCountry())));
    }

    /**
     * Builds a resumed work-order activity for a user with token t1 and role data passed as
     * web_json.
     */
    private ConsultDialogActivity workOrderPage() {
        init();
        MMKVUtils.getInstance().setDev("userToken", "t1");
        Intent intent = new Intent(activity, ConsultDialogActivity.class)
                .putExtra("web_json", "{\"serverId\":\"3\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"vipLv\":\"2\"}");
        return Robolectric.buildActivity(ConsultDialogActivity.class, intent).setup().get();
    }

    @Test
    public void workOrderPageCarriesTheSessionAndAnswersTheBridge() {
        ConsultDialogActivity page = workOrderPage();
        WebView view = page.findViewById(R.id.Consult_WebView);
        ShadowWebView web = shadowOf(view);
        // The page URL is the work-order URL with the token, game and app ids, and the web_json
        // role fields as query parameters.
        assertEquals(GameConfig.getInstance().getConfigBean().getWorkOrderUrl()
                + "?Token=t1&GameId=Nul&AppId=Nul&ServerId=3&RoleId=r1&RoleName=Hero&VipLv=2", web.getLastLoadedUrl());
        // The bridge object is registered under the name JsSDK.
        ConsultDialogActivity.WebAppInterface bridge = (ConsultDialogActivity.WebAppInterface) web.getJavascriptInterface("JsSDK");
        bridge.execMethod("{\"func\":\"getGameUserInfo\",\"params\":{\"callBackName\":\"cb\"}}");
        // The reply is posted to the main looper, so the looper must be idled before reading it.
        shadowOf(page.getMainLooper()).idle();
        String script = web.getLastEvaluatedJavascript();
        assertTrue(script.startsWith("window[\"cb\"](\""));
        // Index 13 is the opening quote of the argument and length - 1 drops the closing
        // parenthesis, so the argument parses first as a JSON string and then as the user-info
        // object.
        assertEquals("t1", JSON.parseObject(JSON.parseObject(script.substring(13, script.length() - 1), String.class)).getString("token"));
        // After leaving the work-order page, a bridge call produces no new script.
        view.loadUrl("http://elsewhere.test/");
        bridge.execMethod("{\"func\":\"getGameUserInfo\",\"params\":{\"callBackName\":\"other\"}}");
        shadowOf(page.getMainLooper()).idle();
        assertEquals(script, web.getLastEvaluatedJavascript());
        // closeView finishes the activity.
        bridge.execMethod("{\"func\":\"closeView\",\"params\":{}}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileChooserResultsReachThePage() {
        ConsultDialogActivity page = workOrderPage();
        ShadowActivity shadow = shadowOf(page);
        List<Uri[]> answers = new ArrayList<>();
        Uri one = Uri.parse("content://images/1");
        Uri two = Uri.parse("content://images/2");
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.Consult_WebView));
        // Opening the chooser starts an ACTION_CHOOSER intent for a result.
        web.getWebChromeClient().onShowFileChooser(null, answers::add, null);
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivityForResult().intent.getAction());
        // A result with request code 2 is ignored; only code 1 reaches the callback.
        shadow.callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(one));
        assertTrue(answers.isEmpty());
        shadow.callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(one));
        assertArrayEquals(new Uri[]{one}, answers.get(0));
        web.getWebChromeClient().onShowFileChooser(null, answers::add, null);
        Intent several = new Intent();
        several.setClipData(ClipData.newRawUri("images", one));
        several.getClipData().addItem(new ClipData.Item(two));
        // Several picks arrive as ClipData and are delivered in order.
        shadow.callOnActivityResult(1, Activity.RESULT_OK, several);
        assertArrayEquals(new Uri[]{one, two}, answers.get(1));
        web.getWebChromeClient().onShowFileChooser(null, answers::add, null);
        // A cancelled pick delivers null to the callback.
        shadow.callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(2));
    }
}
