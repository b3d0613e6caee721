/**
 * Stand-in for Umeng share (com.umeng.socialize.media.DingCallBack, not served): the activity
 * DingTalk opens with its answer. The DingTalk SDK that reads the answer isn't here, and nothing is
 * ever sent to DingTalk, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
