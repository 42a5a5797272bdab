/*
 * Subclasses fill in four hooks. onCreateView calls initLayout, which must assign mView, then
 * initView, which looks views up in mView, and then returns mView as the content. fragmentManager
 * comes from whoever creates the dialog, and subclasses use it to show the next dialog.
 */
package com.lg.starboom.login.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog of the SDK: untitled, on a transparent window, not cancelled by the back key or a touch
 * outside. Clicks go to onBtClick and the back key to onBack.
 */
public abstract class BaseDialog extends DialogFragment implements View.OnClickListener {

    protected View mView;
    protected FragmentManager fragmentManager;

    public BaseDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature is requested here, before the view is returned and the dialog's
        // content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Because the dialog is not cancelable, the back key only reaches the listener below and
        // never closes the dialog by itself.
        setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Matching only ACTION_UP makes one back press call onBack once instead of on both
            // press and release. Returning true stops the dialog from handling the key itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBack();
                return true;
            }
            return false;
        });
        initLayout(inflater, container, savedInstanceState);
        initView();
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Subclasses register this object as the click listener on their views and dispatch on the
        // view id in onBtClick.
        onBtClick(v);
    }

    protected abstract void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void onBtClick(View v);

    protected abstract void onBack();
}
