/*
 * Hosts the game and owns its store adapters: onCreate builds MyPay for the xiaomi market with
 * four product arrays, then MyMob, and every lifecycle, result and new-intent event is handed on
 * to them. The activity is also the listener for purchases, rank and video rewards, and shows each
 * as a short toast. The adapters live in static fields so that other code and the tests can reach
 * them; each new instance of this activity replaces them.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.MyVideoListener;
import com.garrino.game.base.util.Debug;
import com.garrino.game.mypay.MyMob;
import com.garrino.game.mypay.MyPay;

/**
 * The game's activity. The cocos2d-x engine that draws the game is not part of this build; the
 * game reaches sign-in, payment and ads through myPay and myMob.
 */
public class AppActivity extends Activity implements MyPayListener, MyVideoListener {
    /**
     * Static, and overwritten by every onCreate, so code that kept an older reference holds the
     * previous activity's adapter.
     */
    public static MyPay myPay;
    public static MyMob myMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as both the context and the pay listener.
        myPay = new MyPay(this, this, "xiaomi");
        // Four parallel resource arrays, so entry i of ids, prices, names and descriptions must
        // describe the same product and their order must match.
        myPay.setPayInfos(getResources().getStringArray(R.array.product_ids),
                getResources().getStringArray(R.array.product_prices),
                getResources().getStringArray(R.array.product_names),
                getResources().getStringArray(R.array.product_descs));
        // Both adapters must exist before onStart and onResume, which use them without a null
        // check.
        myMob = new MyMob(this, this);
    }

    @Override
    public void onPaySuccess(String productId) {
        Debug.toast(this, "购买成功: " + productId);
    }

    @Override
    public void onPayFailed(int code, String message) {
        Debug.toast(this, "购买失败: " + code + " " + message);
    }

    @Override
    public void onUpdateRank(int rank) {
        Debug.toast(this, "当前排名: " + rank);
    }

    @Override
    public void onVideoReward() {
        Debug.toast(this, "获得视频奖励");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MyMobBase declares no onStart, onStop or onRestart, so only MyPay receives these.
        myPay.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myPay.onResume();
        myMob.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myPay.onPause();
        myMob.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myPay.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        myPay.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are torn down before payment, the reverse of the order they were created in.
        myMob.onDestroy();
        myPay.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myPay.onNewIntent(intent);
    }
}
