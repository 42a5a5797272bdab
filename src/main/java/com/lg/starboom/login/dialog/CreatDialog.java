/*
 * Shows an email and password form for creating an account or signing in. The confirm button shows
 * the loading dialog and passes both fields to emailLogin with code 275 and this dialog. The back
 * arrow dismisses this form and reopens the email login dialog. The system back action is routed
 * to that same arrow click, so both paths behave the same way.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

public class CreatDialog extends BaseDialog {
    private EditText cEmailC;
    private EditText cPassC;
    private TextView cYesC;
    private ImageView pBlack;

    public CreatDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.creatlogin_layout,container,false);
    }

    @Override
    protected void initView() {
    cEmailC= mView.findViewById(R.id.c_email_c);
    cPassC= mView.findViewById(R.id.c_pass_c);
    cYesC= mView.findViewById(R.id.c_yes_c);
    pBlack= mView.findViewById(R.id.p_black);
    cYesC.setOnClickListener(this);
    pBlack.setOnClickListener(this);
    }

    @Override
    protected void onBack() {
        // Reuses the back arrow's click handling, so back navigation always returns to
        // EmailLoginDialog.
        pBlack.performClick();
    }

    @Override
    protected void onBtClick(View v) {
        if(v.getId() == R.id.p_black){
            dismiss();
            new EmailLoginDialog(fragmentManager).show(fragmentManager,"creat");
        }else if(v.getId() == R.id.c_yes_c){
            String email = cEmailC.getText().toString();
            String pass = cPassC.getText().toString();
            // Text is passed unchanged. Empty fields still reach emailLogin after the loading
            // dialog is shown.
            LoginUtils.getInstance().showLoading(fragmentManager);
            LoginManger.getInstance().emailLogin(email,pass,275,this);
        }
    }
}
