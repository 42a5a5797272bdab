/*
 * Displays a web page inside a dialog with a single back button; leaving it by button or back key
 * dismisses the dialog and returns to a fresh LoginDialog only when the caller passed
 * "LoginDialog" as from.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lg.starboom.R;

/**
 * Shows a page (273 privacy policy, 274 user agreement) in a WebView. Back reopens the dialog named
 * by from.
 */
public class PrivacyDialog extends BaseDialog {
    /**
     * Loaded into the WebView when the view is built.
     */
    private final String url;
    /**
     * Compared with the literal "LoginDialog", so null or any other value just closes the dialog.
     */
    private final String from;

    public PrivacyDialog(FragmentManager fragmentManager, int code, String url, String from) {
        super(fragmentManager);
        this.url = url;
        this.from = from;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.privacy_layout, container, false);
    }

    @Override
    protected void initView() {
        mView.findViewById(R.id.pr_black).setOnClickListener(this);
        WebView webView = mView.findViewById(R.id.pr_webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onBtClick(View v) {
        dismiss();
        if ("LoginDialog".equals(from)) {
            new LoginDialog(fragmentManager).show(fragmentManager, "login");
        }
    }

    @Override
    protected void onBack() {
        // onBtClick ignores its view argument, so passing the root view is enough to run the same
        // close path.
        onBtClick(mView);
    }
}
