/*
 * Shows which account is about to sign in and counts down three seconds before starting a token
 * login. The account label comes from the stored login type. For email, the stored address is
 * used, falling back to a second email key. Guest, Google and Facebook logins use fixed resource
 * strings. The countdown runs on the handler's repeating message 17, and tapping the switch
 * control cancels that message so the automatic login never fires.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

public class ActivionDialog extends BaseDialog {

    private TextView aNum;
    private TextView aTime;
    private TextView aSwfitch;
    /**
     * Seconds left in the countdown. The handler decrements it once per message, so with 3 the
     * login fires on the third tick, about three seconds after initView.
     */
    private int index =3;

    public ActivionDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.actionlogin_layout,container,false);
    }

    @Override
    protected void initView() {
        aNum = mView.findViewById(R.id.a_num);
        aTime = mView.findViewById(R.id.a_time);
        aSwfitch = mView.findViewById(R.id.a_swfitch);
        aSwfitch.setOnClickListener(this);
        String loginType = MMKVUtils.getInstance().getDev("loginType");
        String num = "";
        if(loginType.equals("Email")){
            String eadd = MMKVUtils.getInstance().getDev("EADD");
            // An address stored as "Nul" or as an empty string counts as absent, so the label
            // falls back to the "Emailnum" value instead.
            if(eadd.equals("Nul")||eadd.equals("")){
                num = MMKVUtils.getInstance().getDev("Emailnum");
            }else{
                num = eadd;
            }
        }else if(loginType.equals("Guest")){
            num = GameConfig.getInstance().getResourcesStr(R.string.guset_tx_tip);
        }else if(loginType.equals("Google")){
            num = GameConfig.getInstance().getResourcesStr(R.string.google_tx);
        }else if(loginType.equals("Facebook")){
            num = GameConfig.getInstance().getResourcesStr(R.string.facebook_tx);
        }
        // Any other login type leaves num empty, so the label ends right after the colon.
        aNum.setText(GameConfig.getInstance().getResourcesStr(R.string.user_number)+":"+num);
        // Starts the countdown. Each tick reschedules the next one, so only one message 17 is
        // queued at a time.
        handler.sendEmptyMessageDelayed(17,1000);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 17){
                // Trace from 3: the first tick gives 2 and reschedules, the second gives 1 and
                // reschedules, and the third gives 0, dismisses and calls tokenLogin. The label is
                // updated after the branch, so it shows 0 on the last tick.
                index--;
                if(index<=0){
                    dismiss();
                    LoginManger.getInstance().tokenLogin();
                }else{
                    handler.sendEmptyMessageDelayed(17,1000);
                }
                aTime.setText("  "+index);
            }
        }
    };

    @Override
    protected void onBtClick(View v) {
        // Drops the pending tick first, so tokenLogin cannot run after the user chose to switch
        // accounts.
        handler.removeMessages(17);
        LoginUtils.getInstance().firebaseSignOut();
        dismiss();
        // The login picker is reopened only when the sg_login resource string is not "true".
        if(!GameConfig.getInstance().getResourcesStr(R.string.sg_login).equals("true")){
            new LoginDialog(fragmentManager).show(fragmentManager,"login");
        }
    }

    @Override
    protected void onBack() {

    }
}
