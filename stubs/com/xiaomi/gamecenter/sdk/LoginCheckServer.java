/*
 * Stand-in for Xiaomi's login check, a server that can't be had here: an HTTP server on 127.0.0.1
 * that checks a request's HMAC-SHA1 signature with the app secret and its session against those
 * that MiCommplatform's login handed out, and answers with the account's real-name state.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import localserver.LocalServer;

public class LoginCheckServer {
    public static final int ADULT = 407;
    public static final int MINOR = 408;
    public static final int NOT_REAL_NAMED = 409;
    public static final int BAD_REQUEST = 400;

    /** Starts the server; returns the address to send login checks to. */
    public static String start(final String appId, final String appSecret) throws Exception {
        return LocalServer.start("/api/biz/service/loginvalidate", new LocalServer.Answer() {
            @Override
            public String answer(URI request) throws Exception {
                return LoginCheckServer.answer(request.getRawQuery(), appId, appSecret);
            }
        });
    }

    private static String answer(String query, String appId, String appSecret) throws Exception {
        Map<String, String> params = new TreeMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String signature = params.remove("signature");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(appSecret.getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal(signed.toString().getBytes("UTF-8"))) {
            expected.append(String.format("%02x", b));
        }
        MiAccountInfo account = MiCommplatform.sessions.get(String.valueOf(params.get("session")));
        if (!expected.toString().equals(signature) || !appId.equals(params.get("appId"))
                || account == null || !account.getUid().equals(params.get("uid"))) {
            return "{\"errcode\":" + BAD_REQUEST + "}";
        }
        int adult = !account.realName ? NOT_REAL_NAMED : account.age >= 18 ? ADULT : MINOR;
        return "{\"errcode\":200,\"adult\":" + adult + ",\"age\":" + (account.realName ? account.age : 0) + "}";
    }
}
