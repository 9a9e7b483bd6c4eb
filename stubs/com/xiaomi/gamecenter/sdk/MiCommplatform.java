/*
 * Stand-in for Xiaomi's game SDK, a sign-in and billing service that is not rebuilt here. Login
 * gives the account that a run or test handed it with a new session id; pay answers unpaid unless
 * a test's own call says otherwise; exit asks in a dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MiCommplatform {
    public static final int LOGIN_REFUSED = 1;
    public static final int NOT_PAID = 2;
    public static final int EXIT_CONFIRM = 10001;
    public static final int EXIT_CANCEL = 10000;

    private static MiCommplatform instance = new MiCommplatform();
    /** Sessions handed out by login, for the login check. */
    static final Map<String, MiAccountInfo> sessions = new ConcurrentHashMap<>();

    private String appId;
    private boolean userAgreed;
    private MiAccountInfo account;
    private boolean pays;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** Forgets init, consent, the account and the pay answer. */
    public static void reset() {
        instance = new MiCommplatform();
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    public void onUserAgreed(Context context) {
        userAgreed = true;
    }

    public boolean hasUserAgreed() {
        return userAgreed;
    }

    /** The account that the next login signs in; age counts only when realName is true. */
    public void setAccount(String uid, String nickname, boolean realName, int age) {
        account = new MiAccountInfo(uid, nickname, null, realName, age);
    }

    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!isInitialized() || account == null) {
            listener.finishLoginProcess(LOGIN_REFUSED, null);
            return;
        }
        MiAccountInfo info = new MiAccountInfo(account.getUid(), account.getNikename(),
                UUID.randomUUID().toString(), account.realName, account.age);
        sessions.put(info.getSessionId(), info);
        listener.finishLoginProcess(0, info);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        // Answers from the pays flag with no payment screen, unlike the game SDK, where the player
        // pays first.
        listener.finishPayProcess(pays && buyInfo.getCount() > 0 ? 0 : NOT_PAID);
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CONFIRM);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CANCEL);
                    }
                })
                .show();
    }
}
