/*
 * Shows a notice before payment; confirming saves the confirmation time and opens a PlayDialog for
 * the same order, while the back key does nothing.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lg.starboom.R;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.config.MMKVUtils;

public class PlayTipsDialog extends BaseDialog {

    private final SubmitPlayBean submitPlayBean;

    public PlayTipsDialog(FragmentManager fragmentManager, SubmitPlayBean submitPlayBean) {
        super(fragmentManager);
        this.submitPlayBean = submitPlayBean;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.playtips_layout, container, false);
    }

    @Override
    protected void initView() {
        mView.findViewById(R.id.t_yes).setOnClickListener(this);
    }

    @Override
    protected void onBtClick(View v) {
        // Stores the current time in milliseconds, as a decimal string, under the key timeTips.
        MMKVUtils.getInstance().setDev("timeTips", String.valueOf(System.currentTimeMillis()));
        dismiss();
        // The bean is handed on unchanged, so the channel picked next pays for this same order.
        new PlayDialog(fragmentManager, submitPlayBean).show(fragmentManager, "play");
    }

    /**
     * With an empty onBack, the t_yes button is the only way to leave this dialog.
     */
    @Override
    protected void onBack() {
    }
}
