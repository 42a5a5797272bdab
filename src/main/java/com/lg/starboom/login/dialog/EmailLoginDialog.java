/*
 * Email sign-in screen. The login button shows loading and hands the email and password to
 * LoginManger.emailLogin, with this dialog as the one to close on success. The create button
 * switches to CreatDialog, and the back button or back key returns to LoginDialog.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lg.starboom.R;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

public class EmailLoginDialog extends BaseDialog {

    public EmailLoginDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.emaillogin_layout, container, false);
    }

    @Override
    protected void initView() {
        mView.findViewById(R.id.e_black).setOnClickListener(this);
        mView.findViewById(R.id.e_login).setOnClickListener(this);
        mView.findViewById(R.id.e_creat).setOnClickListener(this);
    }

    @Override
    protected void onBtClick(View v) {
        if (v.getId() == R.id.e_login) {
            // Loading is shown here rather than in emailLogin, and LoginManger hides it when the
            // answer comes.
            LoginUtils.getInstance().showLoading(fragmentManager);
            EditText email = mView.findViewById(R.id.e_email);
            EditText pass = mView.findViewById(R.id.e_pass);
            // The text is sent as typed, without trimming or empty checks. Code 0 picks the
            // login/email path rather than registration.
            LoginManger.getInstance().emailLogin(email.getText().toString(), pass.getText().toString(), 0, this);
        } else if (v.getId() == R.id.e_creat) {
            // This dialog is dismissed before the next one is shown, so the two do not stack.
            dismiss();
            new CreatDialog(fragmentManager).show(fragmentManager, "creat");
        } else if (v.getId() == R.id.e_black) {
            dismiss();
            new LoginDialog(fragmentManager).show(fragmentManager, "login");
        }
    }

    @Override
    protected void onBack() {
        // The back key goes through the same branch as the on-screen back button, returning to
        // LoginDialog.
        mView.findViewById(R.id.e_black).performClick();
    }
}
