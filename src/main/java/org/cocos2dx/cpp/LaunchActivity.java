/*
 * Gates the app on privacy consent: once agreed, each launch forwards straight to SplashActivity;
 * before that the layout offers the privacy and user texts plus agree and refuse buttons, handled
 * in onBtnClick.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.PrivacyUtil;
import com.garrino.game.mypay.MyApplication;

public class LaunchActivity extends AppCompatActivity {
    private Prefs prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch_portait);

        prefs = new Prefs(this);
        // Without consent the activity stays on its layout until a button decides.
        if (prefs.getHasAgreePrivacy()) {
            toSplash();
        }
    }

    private void toSplash() {
        Intent next = new Intent(this, SplashActivity.class);
        startActivity(next);
        finish();
    }

    private void toMain() {
        Intent next = new Intent(this, AppActivity.class);
        startActivity(next);
        finish();
    }

    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.title_privacy:
                PrivacyUtil.openPrivacy(this);
                break;
            case R.id.title_protocal:
                PrivacyUtil.openUser(this);
                break;
            case R.id.btn_agree:
                prefs.setHasAgreePrivacy(true);
                // The first agreement runs MyApplication init and goes directly to AppActivity,
                // skipping SplashActivity.
                MyApplication.getInstance().init();
                toMain();
                break;
            case R.id.btn_refuse:
                finish();
                // Ends the process after finishing so nothing keeps running once consent is
                // refused.
                System.exit(0);
                break;
        }
    }
}
