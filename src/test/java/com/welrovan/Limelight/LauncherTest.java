/*
 * Checks that the HOME intent resolves to the launcher activity. Starting that activity must build
 * one workspace page per stored screen count and publish the activity through GlobalState.
 */
package com.welrovan.Limelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.welrovan.Limelight.common.GlobalState;
import com.welrovan.Limelight.settings.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void homeIntentOpensWorkspaceOfScreenCountPages() throws Exception {
        PrefsHelper.setScreenCount(RuntimeEnvironment.getApplication(), 3);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The class is found by resolving the intent rather than named directly, so the test also
        // proves that the manifest's HOME entry points at it.
        String name = Host.pm().resolveActivity(home, 0).activityInfo.name;
        Activity launcher = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), home).setup().get();

        assertEquals(3, GlobalState.workspace.getChildCount());
        assertSame(launcher, GlobalState.context);
    }
}
