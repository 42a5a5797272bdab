/*
 * Routes payment requests to a store channel chosen by the `sg_play_type` string resource, which
 * is read again on every call. `initPlay` starts the store SDK that needs it. `play` stamps the
 * `SubmitPlayBean` with a `payWith` value and hands it to `PlayManger`, except for the "pd" type,
 * which opens a dialog instead. `activatePlayError` runs the recovery queries for the configured
 * store.
 */
package com.lg.starboom.play;

import com.lg.starboom.R;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.Utils;
import com.lg.starboom.login.dialog.PlayDialog;
import com.lg.starboom.login.dialog.PlayTipsDialog;

public class AllPlayManger {

    /**
     * Lazily created shared instance. `getInstance` builds it on the first call and returns the
     * same object afterwards.
     */
    private static AllPlayManger allPlayManger;

    public static AllPlayManger getInstance(){
        if (allPlayManger == null){
            allPlayManger = new AllPlayManger();
        }
        return allPlayManger;
    }

    public void initPlay(){
        // Only the "ld" and "qoo" types have an init step. Any other value leaves this method
        // doing nothing.
        switch (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type)){
            case "ld":
                LdPlay.getInstance().ldInit();
                break;
            case "qoo":
                QooIap.getInstance().qooInit();
                break;
        }
    }


    public void play(SubmitPlayBean submitPlayBean){
        // Unrecognised values go to the Google path, the same as "gp". "pd" does not submit here:
        // `playDialog` decides whether to show a dialog at all.
        switch (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type)){
            case "xs":
                xsollaPlay(submitPlayBean);
                break;
            case "os":
                oneStorePlay(submitPlayBean);
                break;
            case "sm":
                samsungPlay(submitPlayBean);
                break;
            case "ld":
                ldPlay(submitPlayBean);
                break;
            case "pd":
                playDialog(submitPlayBean);
                break;
            case "gp":
                googlePlay(submitPlayBean);
                break;
            case "qoo":
                qooPlay(submitPlayBean);
                break;
            default:
                googlePlay(submitPlayBean);
                break;
        }
    }


    public void activatePlayError(){
        // "pd" and "gp" share the Google recovery path: a purchase query, then `playError`. "xs",
        // "ld" and unknown types do nothing here.
        switch (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type)){
            case "os":
                OnestorePlay.getInstance().queryOneStorePlay();
                OnestorePlay.getInstance().playOneError();
                break;
            case "sm":
                SamsungPlay.getInstance().querySamsungPlay();
                break;
            case "qoo":
                QooIap.getInstance().qooRestorePurchases();
                break;
            case "pd":
            case "gp":
                GooglePlay.getInstance().queryPlay();
                GooglePlay.getInstance().playError();
                break;
        }
    }

    /**
     * Each channel helper below follows the same two steps: set the `payWith` tag, then delegate
     * to `PlayManger.play`. Only that tag differs between them.
     */
    public void googlePlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("googlepay");
        PlayManger.getInstance().play(submitPlayBean);
    }


    /* pay模式 */
    public void myCardPlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("mycard");
        PlayManger.getInstance().play(submitPlayBean);
    }

    public void igameBuy(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("igamebuy");
        PlayManger.getInstance().play(submitPlayBean);
    }

    public void razerGold(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("mol");
        PlayManger.getInstance().play(submitPlayBean);
    }

    public void oneStorePlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("onestore");
        PlayManger.getInstance().play(submitPlayBean);
    }


    public void samsungPlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("samsung");
        PlayManger.getInstance().play(submitPlayBean);
    }

    /**
     * The "xs" type sends the tag "mol", the same tag `razerGold` uses.
     */
    public void xsollaPlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("mol");
        PlayManger.getInstance().play(submitPlayBean);
    }

    public void ldPlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("leidian");
        PlayManger.getInstance().play(submitPlayBean);
    }

    public void qooPlay(SubmitPlayBean submitPlayBean){
        submitPlayBean.setPayWith("qoo");
        PlayManger.getInstance().play(submitPlayBean);
    }

    /**
     * Shows nothing when the play-type config is absent or its `thirdPySw` flag is 0. Otherwise
     * `getTimeTips` picks the dialog: "Nul" opens the tips dialog tagged "tips", and any other
     * value opens the play dialog tagged "play". Both dialogs get the `submitPlayBean` and the
     * activity's fragment manager.
     */
    public void playDialog(SubmitPlayBean submitPlayBean){
        if (GameConfig.getInstance().getPlayTypeBean() == null){
            return;
        }
        if (GameConfig.getInstance().getPlayTypeBean().getData().getThirdPySw() == 0){
            return;
        }
        if (Utils.getInstance().getTimeTips().equals("Nul")){
            new PlayTipsDialog(GameConfig.getInstance().getActivity().getFragmentManager(),submitPlayBean).show(GameConfig.getInstance().getActivity().getFragmentManager(), "tips");
        }else {
            new PlayDialog(GameConfig.getInstance().getActivity().getFragmentManager(),submitPlayBean).show(GameConfig.getInstance().getActivity().getFragmentManager(), "play");
        }
    }

}
