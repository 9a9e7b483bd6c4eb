/* Stand-in for Xiaomi's game SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String uid;
    private final String nikename;
    private final String sessionId;
    /** The account's real-name state and age, which only the login check answers with. */
    public final boolean realName;
    public final int age;

    public MiAccountInfo(String uid, String nikename, String sessionId, boolean realName, int age) {
        this.uid = uid;
        this.nikename = nikename;
        this.sessionId = sessionId;
        this.realName = realName;
        this.age = age;
    }

    public String getUid() {
        return uid;
    }

    public String getNikename() {
        return nikename;
    }

    public String getSessionId() {
        return sessionId;
    }
}
