// Stand-in for androidx MultiDex: on API 21 and above the platform loads every dex itself.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
