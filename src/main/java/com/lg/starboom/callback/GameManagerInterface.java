/*
 * Implemented by the game and stored in GameConfig. LoginManger and StarboomManger call its login,
 * sign-out, user-info and back-key methods.
 */
package com.lg.starboom.callback;

import com.lg.starboom.bean.GameUserInfo;

/**
 * What the SDK tells the game.
 */
public interface GameManagerInterface {
    void onPlayFail(int fail, String s);

    void onPlaySuccess(String s);

    void onLoginFail(int code, String s);

    void onLoginSuccess(GameUserInfo gameUserInfo);

    void onLoginSignOut();

    void onUserLocal(String local);

    void onBingEmail(String s);

    void onRegistrationPlay(String s);

    void onQueryReward(boolean b);

    void onBackPressed();
}
