/*
 * Displays a centred, untitled loading spinner on a transparent window that a touch outside it
 * does not close.
 */
package com.lg.starboom.login.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lg.starboom.R;

public class LoadingDialog extends DialogFragment{

    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.loading_layout,container,false);
        // The no-title feature must be requested before the dialog sets its content, which
        // DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is styled here rather than in onCreateView, once the dialog's content has
        // been attached.
        initWindow();
    }

    public void initWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params =  window.getAttributes();

        params.gravity = Gravity.CENTER;
        //设置点击外部区域不可取消
        getDialog().setCanceledOnTouchOutside(false);
        window.setAttributes(params);
    }
}
