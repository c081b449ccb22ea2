package com.welrovan.Limelight.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.Limelight.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows only the shared applications layout. The pause and resume hooks report the session to
 * Umeng analytics.
 */
public class SeventhPageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applications);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
