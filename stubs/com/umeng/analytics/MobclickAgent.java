package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK, which no registry here serves: it only logs, under the tag
 * "MobclickAgent", which screen resumed or paused.
 */
public class MobclickAgent {

    /**
     * This stub only logs; the real Umeng SDK's onResume records a session start here, and onPause
     * its end, for analytics reporting.
     */
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }
}
