/*
 * Lazily created singleton that the whole SDK shares. StarboomManger.initActivity must run first:
 * getResourcesStr and onToast dereference the activity, and the login and manager code dereference
 * the callback, and both are null before then. configBean and playTypeBean are filled later by
 * asynchronous responses, so reading them right after init can still give null.
 */
package com.lg.starboom.config;

import android.app.Activity;
import android.widget.Toast;

import com.lg.starboom.bean.ConfigBean;
import com.lg.starboom.bean.PlayTypeBean;
import com.lg.starboom.callback.GameManagerInterface;

/**
 * Holds the game's activity and callback and the settings the server gave.
 */
public class GameConfig {

    private static GameConfig gameConfig;
    private Activity activity;
    private GameManagerInterface gameManagerInterface;
    private ConfigBean configBean;
    private PlayTypeBean playTypeBean;

    public static GameConfig getInstance() {
        if (gameConfig == null) {
            gameConfig = new GameConfig();
        }
        return gameConfig;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public GameManagerInterface getGameManagerInterface() {
        return gameManagerInterface;
    }

    public void setGameManagerInterface(GameManagerInterface gameManagerInterface) {
        this.gameManagerInterface = gameManagerInterface;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    public PlayTypeBean getPlayTypeBean() {
        return playTypeBean;
    }

    public void setPlayTypeBean(PlayTypeBean playTypeBean) {
        this.playTypeBean = playTypeBean;
    }

    public String getResourcesStr(int id) {
        return activity.getResources().getString(id);
    }

    public void onToast(String text) {
        // The toast is posted to the UI thread, because Toast must be created there and callers
        // such as network callbacks may run on another thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }
}
