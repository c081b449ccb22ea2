/*
 * Builds the home screen by inflating the applications layout once per stored page count into a
 * single LinearLayout. It then stores the activity and that layout in GlobalState, so other
 * screens can reach the pages and count them.
 */
package com.welrovan.Limelight;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.welrovan.Limelight.common.GlobalState;
import com.welrovan.Limelight.settings.PrefsHelper;

/**
 * The home screen: a workspace of PrefsHelper.getScreenCount pages, shared with the other screens
 * through GlobalState.
 */
public class Launcher extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout workspace = new LinearLayout(this);
        for (int i = 0; i < PrefsHelper.getScreenCount(this); i++) {
            getLayoutInflater().inflate(R.layout.activity_applications, workspace);
        }
        setContentView(workspace);
        GlobalState.context = this;
        GlobalState.workspace = workspace;
    }
}
