/*
 * Lets the player pick a payment channel for one order: each channel button closes the dialog and
 * passes the same SubmitPlayBean to the matching AllPlayManger method, while the close button and
 * the back key report a cancelled payment to the game.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lg.starboom.R;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.play.AllPlayManger;

public class PlayDialog extends BaseDialog {

    private final SubmitPlayBean submitPlayBean;

    public PlayDialog(FragmentManager fragmentManager, SubmitPlayBean submitPlayBean) {
        super(fragmentManager);
        this.submitPlayBean = submitPlayBean;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.play_layout, container, false);
    }

    @Override
    protected void initView() {
        // The dialog itself listens on all five buttons, so every click arrives at onBtClick
        // below.
        for (int id : new int[]{R.id.p_google, R.id.p_mycard, R.id.p_razer, R.id.p_igamebuy, R.id.p_close}) {
            mView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onBtClick(View v) {
        // Dismissing first means the dialog is gone whichever branch runs, including the cancel
        // branch.
        dismiss();
        int id = v.getId();
        if (id == R.id.p_google) {
            AllPlayManger.getInstance().googlePlay(submitPlayBean);
        } else if (id == R.id.p_mycard) {
            AllPlayManger.getInstance().myCardPlay(submitPlayBean);
        } else if (id == R.id.p_razer) {
            AllPlayManger.getInstance().razerGold(submitPlayBean);
        } else if (id == R.id.p_igamebuy) {
            AllPlayManger.getInstance().igameBuy(submitPlayBean);
        } else {
            // Among the registered buttons only p_close reaches this branch; it reports code 1
            // with the localized play_cancel text.
            GameConfig.getInstance().getGameManagerInterface().onPlayFail(1, GameConfig.getInstance().getResourcesStr(R.string.play_cancel));
        }
    }

    @Override
    protected void onBack() {
        // Back simulates a close click, so both ways out give the same cancel report.
        mView.findViewById(R.id.p_close).performClick();
    }
}
