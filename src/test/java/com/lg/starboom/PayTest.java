/*
 * Exercises in-game payment across store channels: each test calls init, buys through LongRuiPay,
 * flips store hooks between attempts, and checks U8 results, the game server's orders, toasts,
 * MMKV and the analytics loggers. newGame selects Google Play, and other tests set
 * GameActivity.playType before init. Results are polled with awaitU8 rather than read once pay
 * returns.
 */
package com.lg.starboom;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.gaa.sdk.auth.GaaSignInClient;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseData;
import com.ld.sdk.LdSdk;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.play.AllPlayManger;
import com.lg.starboom.play.GooglePlay;
import com.qooapp.opensdk.QooAppOpenSDK;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.u8.sdk.LongRuiPay;
import com.u8.sdk.logic.PayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends SdkTest {

    /**
     * Sets only the product id; every call builds a new LongRuiPay on the current activity.
     */
    private void pay(String product) {
        PayParams params = new PayParams();
        params.setProductId(product);
        new LongRuiPay(activity).pay(params);
    }

    /**
     * Counts back from the newest order: with three orders, order(0) is get(2) and order(2) is
     * get(0).
     */
    private JSONObject order(int fromLast) {
        return server.orders().get(server.orders().size() - 1 - fromLast);
    }

    private static Purchase ownGoogle(String sku, String orderSn) throws Exception {
        Method own = BillingClient.class.getDeclaredMethod("own", String.class, String.class, int.class);
        own.setAccessible(true);
        return (Purchase) own.invoke(null, sku, orderSn, Purchase.PurchaseState.PURCHASED);
    }

    @Test
    public void googlePayUnpaidThenPaid() throws Exception {
        init();
        pay("gem_60");
        awaitU8("11 User canceled");
        assertEquals(activity.getString(R.string.play_no), ShadowToast.getTextOfLatestToast());
        // launchBillingFlow resets this hook after one flow, so only the next pay is paid.
        hook(BillingClient.class, "nextPurchaseState", Purchase.PurchaseState.PURCHASED);
        pay("gem_60");
        awaitU8("10 ");
        // The success must be the third U8 result and name the latest order, while the cancelled
        // order stays undelivered.
        assertEquals("10 " + order(0).getString("orderSn"), u8.get(2));
        assertEquals("false true", order(1).get("delivered") + " " + order(0).get("delivered"));
        assertEquals(activity.getString(R.string.play_yes), ShadowToast.getTextOfLatestToast());
        // An empty owned list means the purchase was consumed, since consumeAsync removes by
        // token, and MMKV must keep no saved purchase.
        assertTrue(((List<?>) hook(BillingClient.class, "owned")).isEmpty());
        assertEquals(0, MMKVUtils.getInstance().getPlayMMKV().allKeys().length);
        List<BigDecimal> purchases = AppEventsLogger.getPurchases();
        assertEquals(new BigDecimal("0.99"), purchases.get(purchases.size() - 1));
    }

    @Test
    public void refusedPurchaseIsReplayedUntilItsIndexRunsOut() throws Exception {
        init();
        // Seeds a saved purchase with an empty body and index 2; each refused replay must lower
        // index by one, and the second must remove the record.
        MMKVUtils.getInstance().setPlaySku("gem_60", "{\"googleSignature\":\"s\",\"googlePurchase\":\"{}\",\"index\":2}");
        AllPlayManger.getInstance().activatePlayError();
        awaitU8("11 Order unknown or already delivered");
        assertTrue(MMKVUtils.getInstance().getPlaySku("gem_60").contains("\"index\":1"));
        AllPlayManger.getInstance().activatePlayError();
        await(() -> MMKVUtils.getInstance().getPlaySku("gem_60") == null);
    }

    @Test
    public void ownedItemsAreRecovered() throws Exception {
        init();
        pay("gem_300");
        awaitU8("11 ");
        ownGoogle("gem_300", order(0).getString("orderSn"));
        List<AppsFlyerLib.Event> events = AppsFlyerLib.getInstance().getEvents();
        int before = events.size();
        pay("gem_300");
        awaitU8("10 支付成功");
        // The owned item makes launchBillingFlow answer ITEM_ALREADY_OWNED, and delivery goes to
        // order(1), the order named in that purchase.
        assertEquals("already_purchase", events.get(before).name);
        assertTrue(order(1).getBooleanValue("delivered"));
        hook(BillingClient.class, "nextPurchaseState", Purchase.PurchaseState.PENDING);
        pay("gem_60");
        settle();
        // A pending purchase must add no U8 result within settle's twenty steps.
        assertEquals(3, u8.size());

        // Only acknowledgePurchase sets isAcknowledged, so this proves onRegistrationPlay
        // acknowledged the reward.
        Purchase reward = ownGoogle("pre_reward", "none");
        GooglePlay.getInstance().onRegistrationPlay(new QueryRewardsBean());
        await(reward::isAcknowledged);
        ((List<?>) hook(BillingClient.class, "owned")).clear();
        GooglePlay.getInstance().onRegistrationPlay(new QueryRewardsBean());
        assertTrue(ShadowLog.getLogsForTag("U8-LongRuiSDK").stream().anyMatch(log -> log.msg.equals("onRegistrationPlay: false")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void oneStorePayAndRecovery() throws Exception {
        // Set before init, since sg_play_type is answered from this field.
        GameActivity.playType = "os";
        init();
        pay("gem_60");
        awaitU8("11 ");
        hook(PurchaseClient.class, "nextFlowCode", 10);
        hook(GaaSignInClient.class, "accountOnDevice", true);
        pay("gem_60");
        // signedIn turns true only in launchSignInFlow, so the check below proves the sign-in flow
        // ran.
        await(() -> u8.size() == 3);
        assertEquals(true, hook(GaaSignInClient.class, "signedIn"));
        hook(PurchaseClient.class, "nextFlowCode", 0);
        pay("gem_60");
        awaitU8("10 ");
        List<Object> owned = (List<Object>) hook(PurchaseClient.class, "owned");
        assertTrue(owned.isEmpty());
        Constructor<?> purchase = PurchaseData.class.getDeclaredConstructors()[0];
        purchase.setAccessible(true);
        // Owns a purchase for the oldest order; the second init must deliver it by order number
        // and empty the owned list.
        owned.add(purchase.newInstance("gem_60", order(2).getString("orderSn")));
        init();
        awaitU8("10 " + order(2).getString("orderSn"));
        await(owned::isEmpty);
    }

    @Test
    public void payDialogChoices() {
        GameActivity.playType = "pd";
        init();
        GameConfig.getInstance().getPlayTypeBean().getData().setThirdPySw(0);
        pay("gem_60");
        // With the switch off there is no tips dialog; with it on, tips comes first and then the
        // play dialog.
        assertNull(dialog("tips"));
        GameConfig.getInstance().getPlayTypeBean().getData().setThirdPySw(1);
        pay("gem_60");
        click("tips", R.id.t_yes);
        assertNotEquals("Nul", dev("timeTips"));
        click("play", R.id.p_mycard);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // MyCard opens a page whose data ends with =orderSn, and the order records payWith mycard.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("=" + order(0).getString("orderSn")));
        assertEquals("mycard", order(0).getString("payWith"));
        pay("gem_60");
        click("play", R.id.p_close);
        // Closing the play dialog must send a cancel as the second U8 result.
        assertEquals("11 " + activity.getString(R.string.play_cancel), u8.get(1));
    }

    @Test
    public void otherChannelsPayThroughTheirStores() throws Exception {
        Object[][] channels = {{"sm", IapHelper.class}, {"ld", LdSdk.class}, {"qoo", QooAppOpenSDK.class}};
        for (Object[] channel : channels) {
            GameActivity.playType = (String) channel[0];
            // awaitU8 matches earlier entries too, so the previous channel's results are cleared.
            u8.clear();
            init();
            pay("gem_60");
            awaitU8("11 ");
            hook((Class<?>) channel[1], "nextPaid", true);
            pay("gem_60");
            awaitU8("10 ");
            assertTrue(order(0).getBooleanValue("delivered"));
        }
        // There is no init here: each getString of sg_play_type reads playType, so later lookups
        // see xs.
        GameActivity.playType = "xs";
        pay("gem_60");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("mol", order(0).getString("payWith"));
        pay("");
        awaitU8("11 Unknown product");
    }
}
