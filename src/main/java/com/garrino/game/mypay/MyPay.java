/*
 * Connects the game to the game-center SDK for login, real-name and age checks, payments and exit,
 * behind MyPayBase. The constructor records user consent and posts login; a successful login sets
 * mUid and starts a background request that checks the session and fills user.isRealName and
 * user.isAdult. canPlayGame, startPay, timeOut and isChildTime read that user state and open
 * AbandonDialog with a numeric state. The dialog's okCallback receives the same number and chooses
 * the follow-up action. Login failure, a failed check request and confirmed SDK exit all end the
 * process through realExit.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.garrino.game.base.MyConsts;
import com.garrino.game.base.MyPayBase;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.MyPlayFab;
import com.garrino.game.base.User;
import com.garrino.game.base.abandon.AbandonDialog;
import com.garrino.game.base.util.Debug;
import com.garrino.game.base.util.TimeUtil;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.http.GameService;
import com.garrino.game.mypay.util.HmacSHA1Encryption;
import com.garrino.game.mypay.util.ParamUtil;
import com.garrino.game.mypay.util.RequestUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MyPay extends MyPayBase implements AbandonDialog.ProtocalDialogCallback, MyPlayFab.UpdateInterface {
    private Activity context;
    private MyPayListener listener;

    private User user;
    private String[] productids;
    private HashMap<String, String> prices;
    private HashMap<String, String> names;
    private HashMap<String, String> descs;
    private String market;
    private String productId;

    /**
     * An empty string means not logged in; login, canPlayGame and okCallback all test it with
     * TextUtils.isEmpty.
     */
    public String mUid = "";

    private MyPay me;

    /**
     * Makes the night-time dialog from isChildTime appear at most once for this instance.
     */
    private boolean hasShowAbandonDialog = false;

    private Prefs prefs = null;
    /**
     * True only after the check response returned 407 or 408; timeOut and isChildTime do nothing
     * for minors until it is set.
     */
    private boolean hasVerified = false;
    private GameService gameService = null;


    private String cpPayOrderNumber;
    private String cpOrderAmount;

    public MyPay(Activity context, MyPayListener listener, String market) {
        this.context = context;
        this.listener = listener;
        this.market = market;
        this.me = this;

        user = new User();

        prefs = new Prefs(context);
        gameService = new GameService(context, market);
        // A failure here is logged and does not stop construction or login.
        try {
            MiCommplatform.getInstance().onUserAgreed(context);
        }catch(Exception ex)
        {
            Debug.print("84 onuseragreed exception : " + ex.getMessage());
        }

        String packageName = context.getPackageName();
        int delayTime = 0;
        // These three packages wait 2000 ms before login; all others use 0, which is still posted
        // and runs after the constructor returns.
        if(packageName.equals(MyConsts.package_happychess_xiaomi) || packageName.equals(MyConsts.package_defenseisland_xiaomi) || packageName.equals(MyConsts.package_islandhero_xiaomi))
        {
            delayTime = 2000;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                login(0);
            }
        }, delayTime);
    }

    public void requestPermission() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(context);
            }
        });
    }

    /**
     * All four arrays must be at least as long as productids; a repeated id keeps the last price,
     * name and description but appears twice in productids.
     */
    public void setPayInfos(String[] productids, String[] prices, String[] names, String[] descs) {
        this.prices = new HashMap<>();
        this.names = new HashMap<>();
        this.descs = new HashMap<>();

        this.productids = new String[productids.length];

        for (int i = 0; i < productids.length; i++) {
            this.productids[i] = productids[i];
            this.prices.put(productids[i], prices[i]);
            this.names.put(productids[i], names[i]);
            this.descs.put(productids[i], descs[i]);
        }
    }

    private int getPrice(String productId) {
        // Prices are stored as integer strings; an unknown id yields null, which makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(this.prices.get(productId));
    }

    private String getProductName(String productId) {
        return this.names.get(productId);
    }

    private String getProductDesc(String productId) {
        return this.descs.get(productId);
    }

    @Override
    public boolean canPlayGame() {
        // Checks run in order: not logged in gives dialog 5, not real-name verified gives dialog
        // 6, minor gives a toast; each returns false.
        if (TextUtils.isEmpty(mUid)) {
            showAbandonDialog(5);
            return false;
        }

        if (this.user != null && !this.user.isRealName) {
            showAbandonDialog(6);
            return false;
        }

        if (this.user != null && !this.user.isAdult) {
            Debug.toast(context, "游戏仅适合成年人使用");
            return false;
        }

        return true;
    }

    private void showAbandonDialog(final  int state) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbandonDialog dialog = new AbandonDialog(context, "", state);
                // Sets this instance as the callback, so the OK button goes to okCallback with the
                // same state number.
                dialog.setCallback(me);
                dialog.show();
            }
        });
    }

    @Override
    public void login(int type) {
        Debug.print("调用 小米login --- ");
        // After one successful login, later calls, including those from okCallback, return without
        // contacting the SDK.
        if (!TextUtils.isEmpty(mUid)) {
            Debug.print("已登录成功，禁止重复登录");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int state, MiAccountInfo accountInfo) {
                        // State 0 is treated as success; any other value exits the process after
                        // clearing the granted flag.
                        if (state == 0) {
                            mUid = accountInfo.getUid();
                            user.userId = mUid;
                            user.userName = accountInfo.getNikename();
                            String session = accountInfo.getSessionId();
                            Debug.print("uid : " + mUid + " ; userName : " + user.userName);
                            // Starts the background real-name and age check; mUid is set first, so
                            // canPlayGame gets past the login check before the result arrives.
                            validLogin(user.userId, session);
                            prefs.setHasXiaomiGranted(true);
                            gameService.register(mUid, accountInfo.getNikename(), 1);

                        } else {
                            Debug.print("--- login error : " + state);
                            prefs.setHasXiaomiGranted(false);
                            // A failed or cancelled login ends the app instead of retrying.
                            realExit();
                        }
                    }
                });
            }
        });
    }

    private void validLogin(String uid, String session) {
        // These three parameters are both sent in the query string and signed.
        Map<String, String> signParam = new HashMap<>();
        signParam.put("appId", MyConfig.getAppId());
        signParam.put("session", session);
        signParam.put("uid", uid);

        try {
            final String requestUrl = getRequestUrl(signParam, MyConfig.getLoginCheckUrl());

            Thread requestUrlThread = new Thread(new Runnable() {

                public void run() {
                    // Prepares a Looper on this new thread before the request runs.
                    Looper.prepare();
                    try {
                        JSONObject json = RequestUtil.doPost(requestUrl);
                        if (json != null) {
                            // The adult field is read as a status code, not a boolean; a missing
                            // field gives 0 and changes nothing.
                            int result = json.optInt("adult");
                            Debug.print("162 实名认证结果 ： " + result);
                            int userAge = json.optInt("age");
                            Debug.print("当前用户年龄: " + userAge);

                            // 407 marks the user verified and adult; 408 marks the user verified
                            // and a minor; any other code leaves the user fields and hasVerified
                            // as they were.
                            if (result == 407) {
                                user.isRealName = true;
                                user.isAdult = true;
                                hasVerified = true;
                            }
                            else if(result == 408)
                            {
                                user.isRealName = true;
                                user.isAdult = false;
                                hasVerified = true;
                            }
                        }
                    } catch (Exception e) {
                        // An exception from the request or its parsing exits the process; a null
                        // response is ignored.
                        Debug.print("request url exception = " + e.getMessage());

                        realExit();
                    }
                }
            });
            requestUrlThread.start();
        } catch (Exception ex) {
            realExit();
        }
    }

    private String getRequestUrl(Map<String, String> paramMap, String url) throws Exception {
        // Example: parameters appId, session and uid become the sorted query string, followed by a
        // signature parameter computed over that same string.
        return url + "?" + ParamUtil.getSortQueryString(paramMap)
                + "&signature=" + getSign(paramMap);
    }

    private String getSign(Map<String, String> paramMap) throws Exception {
        // The key is MyConfig.getAppSecret(); the signed text is exactly the query string that is
        // sent, so both must be built from the same map.
        return HmacSHA1Encryption.hmacSHA1Encrypt(ParamUtil.getSortQueryString(paramMap), MyConfig.getAppSecret());
    }

    private void fillRealName() {
        Debug.print("-- fileRealName ");
    }

    @Override
    public void onDestroy() {

        // Finishes the activity and then terminates the JVM.
        context.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void timeOut() {
        Debug.print("游戏已超时，弹出对话框，下线处理,针对未成年人");
        // Shows dialog 0 only for a verified minor; with hasVerified false the call does nothing.
        if (this.user != null && hasVerified && !this.user.isAdult) {
            showAbandonDialog(0);
        }
    }

    @Override
    public void isChildTime() {
        // All must hold: a user id is set, the user is a verified minor, and
        // TimeUtil.isValidPlayTime() returns false.
        if (this.user != null && (!TextUtils.isEmpty(this.user.userId) && !this.user.isAdult && hasVerified) && !TimeUtil.isValidPlayTime()) {
            if (!hasShowAbandonDialog) {
                showAbandonDialog(1);
                hasShowAbandonDialog = true;
            }
        }
    }

    @Override
    public void startPay(final String productId) {
        this.productId = productId;
        Debug.print("startPay productId: " + productId);
        // Spending limits apply only to non-adults; adults go straight to payment.
        if (this.user != null && !this.user.isAdult) {
            int price = getPrice(productId);
            Debug.print("当前支付价格为: " + price);
            // Example: a minor buying a product priced 60 gets dialog 3; one priced 30 is refused
            // with dialog 4 only when prefs.getCostTotal() is 200 or more.
            if (price >= 50) {
                showAbandonDialog(3);
                return;
            } else if (prefs.getCostTotal() >= 200) {
                showAbandonDialog(4);
                return;
            }
        }
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(productId);
        miBuyInfo.setCount(1);
        // Each attempt sends a fresh random order id.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        try {
            MiCommplatform.getInstance().miUniPay(context, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int i) {
                    if (i == 0) // 购买成功
                    {
                        // The game is notified before the order is reported to gameService;
                        // getPrice runs again here and needs the product id still in prices.
                        listener.onPaySuccess(productId);
                        gameService.createOrder(productId, getProductName(productId), String.valueOf(getPrice(productId)));
                    } else {
                        Debug.print("支付失败: " + i);
                        listener.onPayFailed(i, "");
                    }
                }
            });
        } catch (Exception ex) {
            // Errors thrown while starting the payment are reported with code -1.
            Debug.print("支付异常");
            listener.onPayFailed(-1, "");

        }
    }

    @Override
    public void exitGame() {
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int i) {
                // Only code 10001 exits the process; any other code leaves the game running.
                if (i == 10001) {

                    realExit();
                }
            }
        });


    }

    private void realExit() {
        // Ends the activity and then terminates the JVM, so nothing after this call is expected to
        // run.
        context.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPlayFabUpdateRank(int rank) {
        // Forwards rank updates straight to the game's listener.
        this.listener.onUpdateRank(rank);
    }

    @Override
    public void okCallback(int reason) {

        // The reason is the state given to showAbandonDialog: 0 is timeout, 1 is night time, 5 is
        // login, 6 is real-name verification; 7 and 8 are not raised from this class.
        switch (reason) {
            case 0:
                Debug.print("游戏超时处理");
                context.finish();
                break;
            case 1:
                Debug.print("晚上10点到8点之间不能玩，作退出处理");
                context.finish();
                break;
            case 5:  //登录
                // Login is retried only while the user is still not logged in.
                if (TextUtils.isEmpty(mUid)) {
                    login(0);
                }
                break;
            case 6: //实名认证
                // For this one package the answer is another login, which login skips if mUid is
                // already set; other packages call fillRealName, which only logs.
                if (context.getPackageName().equals(MyConsts.package_islandhero_xiaomi)) {
                    login(0);
                } else {
                    fillRealName();
                }
                break;
            case 7:
                exitGame();
                break;
            case 8:
                // Logs in if needed; otherwise takes the same real-name step as reason 6.
                if (TextUtils.isEmpty(mUid)) {
                    login(0);
                } else {
                    fillRealName();
                }
                break;
        }
    }

    @Override
    public void cancelCallback() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void submitScore(int score) {

    }

}
