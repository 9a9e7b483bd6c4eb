/*
 * Opens PrivacyActivity on top of the given activity, passing the resource id of either the
 * privacy document or the user agreement, which that activity then shows.
 */
package com.garrino.game.libextensions;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.cpp.PrivacyActivity;
import org.cocos2dx.cpp.R;

public class PrivacyUtil {
    public static void openPrivacy(Activity activity) {
        open(activity, R.string.doc_privacy);
    }

    public static void openUser(Activity activity) {
        open(activity, R.string.doc_user);
    }

    private static void open(Activity activity, int doc) {
        // The extra carries a string resource id, not text; PrivacyActivity falls back to
        // doc_privacy when the extra is absent.
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra(PrivacyActivity.EXTRA_DOC, doc));
    }
}
