/*
 * Base for the Robolectric tests. Before each test it runs leftover main-looper work, empties
 * owned Google purchases, selects gp, records each U8 callback into u8 and builds a fresh
 * GameActivity with a random ANDROID_ID. Tests then call init, act, and poll with await or
 * awaitU8, which alternate looper runs with short sleeps. hook reaches static store test fields,
 * and dialog, view and click reach dialog fragments.
 */
package com.lg.starboom;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.server.GameServer;
import com.u8.sdk.LongRuiUser;
import com.u8.sdk.U8SDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new game on a new Activity, with the server stand-in; u8 keeps what U8 receives. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    /** The game's Activity; a test may change its sg_play_type. */
    public static class GameActivity extends Activity {
        /**
         * Static, so it outlives the Activity and the test until newGame sets gp again.
         */
        static String playType;
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = new Resources(getClassLoader()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.sg_play_type ? playType : super.getString(id);
                    }
                };
                // Without the Activity's ResourcesImpl behind it, the super.getString calls for
                // other ids would have nothing to read from.
                resources.setImpl(super.getResources().getImpl());
            }
            return resources;
        }
    }

    /**
     * Entries read "code msg", "login result" or "logout", in arrival order.
     */
    protected final List<String> u8 = new ArrayList<>();
    protected final GameServer server = GameServer.start();
    protected GameActivity activity;

    @Before
    public void newGame() throws Exception {
        // Runs work left on the shared main looper before the new game starts.
        settle();
        ((List<?>) hook(BillingClient.class, "owned")).clear();
        GameActivity.playType = "gp";
        U8SDK.getInstance().setListener(new U8SDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                u8.add(code + " " + msg);
            }

            @Override
            public void onLoginResult(String result) {
                u8.add("login " + result);
            }

            @Override
            public void onLogout() {
                u8.add("logout");
            }
        });
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    /** U8 creates the user plug-in, which initialises the SDK. */
    protected LongRuiUser init() {
        // Cleared so the await sees the bean this init loads, not an older one.
        GameConfig.getInstance().setPlayTypeBean(null);
        LongRuiUser user = new LongRuiUser(activity);
        await(() -> GameConfig.getInstance().getPlayTypeBean() != null);
        return user;
    }

    protected void guestLogin(LongRuiUser user) {
        user.login();
        click("login", R.id.l_guest);
        awaitU8("4 ");
    }

    /** Sets (given a value) and reads the state that a store stand-in keeps for tests. */
    protected static Object hook(Class<?> store, String name, Object... value) throws Exception {
        Field field = store.getDeclaredField(name);
        field.setAccessible(true);
        // With no value it only reads; the field must be static, as null is the target.
        if (value.length > 0) {
            field.set(null, value[0]);
        }
        return field.get(null);
    }

    protected static String dev(String key) {
        return MMKVUtils.getInstance().getDev(key);
    }

    protected static void await(BooleanSupplier done) {
        // Checks before each step and fails after 500 steps of at least 10 ms each, about 5 s.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            step();
        }
    }

    protected void awaitU8(String prefix) {
        // Matches any entry recorded so far, old ones included.
        await(() -> u8.stream().anyMatch(result -> result.startsWith(prefix)));
    }

    protected static void settle() {
        // Runs twenty steps with no condition, for when the test expects nothing to happen.
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected DialogFragment dialog(String tag) {
        // Commits pending transactions and runs the looper so a just-shown dialog can be found.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.isAdded() ? dialog : null;
    }

    protected View view(String tag, int id) {
        // Throws NullPointerException when no dialog with this tag is added.
        return dialog(tag).getView().findViewById(id);
    }

    protected void click(String tag, int id) {
        view(tag, id).performClick();
    }
}
