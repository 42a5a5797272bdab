/*
 * Hosts a web page inside a WebView, built from the configured work-order URL. The query string
 * carries the stored user token, game id and app id, plus server, role, role name and VIP values
 * read from the "web_json" intent extra. The page can pick images through the system file picker:
 * onShowFileChooser saves the WebView callback, and onActivityResult answers it with the chosen
 * URIs. Pages can also call the JsSDK bridge. Its execMethod either closes the activity or, for
 * getGameUserInfo, sends game info back by calling a named window function. The reply is sent only
 * while the loaded page's host matches the work-order host.
 */
package com.lg.starboom.login.dialog;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.R;
import com.lg.starboom.bean.GameInfoWebBean;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;

public class ConsultDialogActivity extends AppCompatActivity {
    /**
     * Callback name from the latest execMethod call. The UI-thread runnable reads this field when
     * it runs, so it uses whatever name was stored most recently.
     */
    private String callbackname;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 2;

    private WebView consultWebview;
    /**
     * Pending WebView file-chooser callback. It is non-null only between onShowFileChooser and the
     * matching onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_dialog);
        hideNavigationBar();
        initView();
        Window window= getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Repeats the immersive and hide-navigation flags on the window attributes, after
        // hideNavigationBar has already set them on the decor view.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(layoutParams);
    }



    public void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    protected void initView() {
        consultWebview = findViewById(R.id.Consult_WebView);
        // The role fields are URI-encoded, so names with spaces or '&' do not split the query
        // string.
        String format = String.format("%s?Token=%s&"+
                "GameId=%s&"+
                "AppId=%s&"+
                "ServerId=%s&" +
                "RoleId=%s&" +
                "RoleName=%s&" +
                "VipLv=%s",
                GameConfig.getInstance().getConfigBean().getWorkOrderUrl(),
                MMKVUtils.getInstance().getDev("userToken"),
                MMKVUtils.getInstance().getDev("GameId"),
                MMKVUtils.getInstance().getDev("AppId"),
                Uri.encode(JSON.parseObject(getIntent().getStringExtra("web_json"),GameInfoWebBean.class).getServerId()),
                Uri.encode(JSON.parseObject(getIntent().getStringExtra("web_json"),GameInfoWebBean.class).getRoleId()),
                Uri.encode(JSON.parseObject(getIntent().getStringExtra("web_json"),GameInfoWebBean.class).getRoleName()),
                Uri.encode(JSON.parseObject(getIntent().getStringExtra("web_json"),GameInfoWebBean.class).getVipLv())
        );
        consultWebview.loadUrl(format);
        //调试版支持调试
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = consultWebview.getSettings();
//支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        consultWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handing the link to another app.
                view.loadUrl(String.valueOf(url.getUrl()));
                return true;
            }
        });
        consultWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any earlier callback is answered with null before being replaced. WebView waits
                // for each chooser callback to be answered once.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;

                LogUtils.Log("申请打开文件选择器");
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Allows several images at once. onActivityResult then reads them from ClipData
                // rather than from getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
                return true;
            }
        });
        // Exposes WebAppInterface to page scripts under the global name JsSDK.
        consultWebview.addJavascriptInterface(new WebAppInterface(), "JsSDK");


        webSettings.setDatabaseEnabled(true);

        consultWebview.setBackgroundColor(Color.TRANSPARENT);
        consultWebview.getBackground().setAlpha(0);
    }
    /**
     * Returns true only when the URL's host equals the work-order URL's host, ignoring case. A
     * null URL, or a URL with no host, gives false.
     */
    private boolean isWorkOrderPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String expected = Uri.parse(GameConfig.getInstance().getConfigBean().getWorkOrderUrl()).getHost();
        return host != null && host.equalsIgnoreCase(expected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.Log("走到onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, and results that arrive when no chooser callback is
        // waiting.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessage == null) {
            return;
        }
        Uri[] results = null;
        // check that the response is a good one
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            // Multiple selections arrive as ClipData with one URI per item. A single pick may come
            // only through getData.
            if(clipData != null) {
                int len = clipData.getItemCount();
                results = new Uri[len];
                for (int i = 0; i < len; i++) {
                    results[i] = clipData.getItemAt(i).getUri();

                }
            }else if (data.getData() != null) {
                results = new Uri[]{data.getData()};
            }
        }
        uploadMessage.onReceiveValue(results);
        // Clearing the callback lets the next onShowFileChooser start fresh.
        uploadMessage = null;
    }
    public class WebAppInterface {
        @JavascriptInterface
        public void execMethod(String data) {
            LogUtils.Log(data);
            // The JSON must contain func and params. Only "closeView" and "getGameUserInfo" are
            // acted on, and any other func is ignored.
            WebParamsActionBean webParamsActionBean = JSON.parseObject(data, WebParamsActionBean.class);
            String func = webParamsActionBean.getFunc();
            callbackname = webParamsActionBean.getParams().getCallBackName();
            if (func.equals("closeView")) {
                finish();
            }else if(func.equals("getGameUserInfo")){
                final GameInfoWebBean gameInfoWebBean = new GameInfoWebBean();
                gameInfoWebBean.setRoleId("2333");
                gameInfoWebBean.setServerId("2333");
                gameInfoWebBean.setVipLv("2333");
                gameInfoWebBean.setRoleName("2333");
                gameInfoWebBean.setGameId(MMKVUtils.getInstance().getDev("GameId"));
                gameInfoWebBean.setAppId(MMKVUtils.getInstance().getDev("AppId"));
                gameInfoWebBean.setToken(MMKVUtils.getInstance().getDev("userToken"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The current URL is checked on the UI thread at reply time. If the page
                        // has moved to another host, no data is sent.
                        if (!isWorkOrderPage(consultWebview.getUrl())) {
                            return;
                        }
                        // Both values are JSON-encoded as string literals. For a callback named
                        // cb, the script is window["cb"]("{...}"), so the page receives the bean
                        // as a JSON string to parse. A null name becomes "null".
                        String script = "window[" +
                                JSON.toJSONString(String.valueOf(callbackname)) +
                                "](" +
                                JSON.toJSONString(JSON.toJSONString(gameInfoWebBean)) +
                                ")";
                        consultWebview.evaluateJavascript(script, null);
                    }
                });
            }

        }
    }
}
