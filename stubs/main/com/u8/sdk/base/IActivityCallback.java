// Stand-in for the U8 framework.
package com.u8.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCallback {
    void onCreate();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onResume();

    void onNewIntent(Intent intent);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void attachBaseContext(Context context);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();
}
