/*
 * Shows one string resource in a scrolling TextView built in code without a layout file; the
 * resource id arrives in the EXTRA_DOC int extra.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows one of the consent screen's documents: the string resource handed in EXTRA_DOC.
 */
public class PrivacyActivity extends Activity {
    public static final String EXTRA_DOC = "doc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // setText with an int treats it as a resource id; a missing extra falls back to the
        // privacy document, and an id that does not exist throws Resources.NotFoundException.
        text.setText(getIntent().getIntExtra(EXTRA_DOC, R.string.doc_privacy));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
