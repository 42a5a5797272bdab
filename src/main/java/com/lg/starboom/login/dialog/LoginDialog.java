/*
 * Offers the login choices: email, Google, Facebook and guest. It also has links to the user
 * agreement and privacy policy, and a consent checkbox that starts ticked. Google, Facebook and
 * guest logins go through errorTips first. When consent is given, they show the loading dialog and
 * pass this dialog to the matching LoginManger method. The agreement, privacy and email options
 * dismiss this dialog before opening their own dialog. The PrivacyDialog receives the
 * "LoginDialog" tag, presumably so it can come back here.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

public class LoginDialog extends BaseDialog {

    private RelativeLayout lEmail;
    private RelativeLayout lFacebook;
    private RelativeLayout lGoogle;
    private RelativeLayout lGuest;
    private ImageView lPrivacyImg;
    private TextView lPrivacy;
    private TextView lUser;
    private ImageView logo_img;
    /**
     * Consent state. It starts true, so the provider logins work until the user unticks the box.
     */
    private boolean isChecked =true;

    public LoginDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.login_layout,container,false);
    }

    @Override
    protected void initView() {
        lEmail= mView.findViewById(R.id.l_email);
        lFacebook= mView.findViewById(R.id.l_facebook);
        lGoogle= mView.findViewById(R.id.l_google);
        lGuest= mView.findViewById(R.id.l_guest);
        lPrivacyImg= mView.findViewById(R.id.l_privacy_img);
        lPrivacy = mView.findViewById(R.id.l_privacy);
        lUser= mView.findViewById(R.id.l_user);
        logo_img = mView.findViewById(R.id.logo_img);
        lEmail.setOnClickListener(this);
        lFacebook.setOnClickListener(this);
        lGoogle.setOnClickListener(this);
        lPrivacyImg.setOnClickListener(this);
        lPrivacy.setOnClickListener(this);
        lUser.setOnClickListener(this);
        lGuest.setOnClickListener(this);
        ConfigUtils.getInstance().logoImg(logo_img);
    }

    @Override
    protected void onBtClick(View v) {
        if(v.getId() == R.id.l_privacy_img){
            // Flips the consent flag and swaps the checkbox image to match. Both values always
            // change together.
            if(isChecked){
                isChecked = false;
                lPrivacyImg.setImageResource(R.mipmap.chek_no);
            }else{
                isChecked = true;
                lPrivacyImg.setImageResource(R.mipmap.chek_yes);
            }
        }else if(v.getId() == R.id.l_google){
            if(errorTips()) {
                LoginUtils.getInstance().showLoading(fragmentManager);
                LoginManger.getInstance().googleLogin(this);
            }
        }else if(v.getId() == R.id.l_facebook){
            if(errorTips()) {
                LoginUtils.getInstance().showLoading(fragmentManager);
                LoginManger.getInstance().facebookLogin(this);
            }
        }else if(v.getId() == R.id.l_guest){
            if(errorTips()) {
                LoginUtils.getInstance().showLoading(fragmentManager);
                LoginManger.getInstance().guestEmailLogin(this);
            }
        }else if(v.getId() == R.id.l_user){
            dismiss();
            // Opens the user agreement URL with code 274. Opening the privacy page below uses code
            // 273 instead.
            new PrivacyDialog(fragmentManager,274, GameConfig.getInstance().getConfigBean().getUserAgreementUrl(),"LoginDialog").show(fragmentManager,"user");
        }else if(v.getId() == R.id.l_privacy){
            dismiss();
            new PrivacyDialog(fragmentManager,273, GameConfig.getInstance().getConfigBean().getPrivacyUrl(),"LoginDialog").show(fragmentManager,"privacy");
        }else if(v.getId() == R.id.l_email){
            dismiss();
            // The email path skips the consent check, unlike the Google, Facebook and guest
            // options.
            new EmailLoginDialog(fragmentManager).show(fragmentManager,"login");
        }
    }

    /**
     * Returns true while consent is ticked. Otherwise it shows the creat_error3 toast and returns
     * false, so the caller starts no login and shows no loading dialog.
     */
    public boolean errorTips(){
        if(isChecked) {
            return true;
        }
        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error3));
        return false;
    }

    /**
     * Left empty, so this dialog takes no action of its own on back.
     */
    @Override
    protected void onBack() {

    }
}
