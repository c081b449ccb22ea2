/*
 * Opens every page and utility screen from its manifest entry, then pauses it. Each screen must
 * show one content child, and the analytics log must hold a resume and then a pause per screen, in
 * the order the screens were opened.
 */
package com.welrovan.Limelight.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.welrovan.Limelight.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenOpensFromItsManifestEntryAndReportsResumeAndPause() throws Exception {
        String[] screens = {"FirstPage", "SecondPage", "ThirdPage", "ForthPage", "FifthPage", "SixthPage", "SeventhPage",
                "EightPage", "NinthPage", "OpenNotify", "OpenOrCloseNotify", "RecentlyUse", "ScreenChange", "Search"};
        List<String> expected = new ArrayList<String>();
        for (String screen : screens) {
            Intent intent = new Intent().setClassName("com.welrovan.Limelight", "com.welrovan.Limelight.activities." + screen + "Activity");
            // Resolving through the manifest makes the test fail for any screen that has no entry.
            String name = Host.pm().resolveActivity(intent, 0).activityInfo.name;
            // setup runs through resume, and pause adds the second log line for the screen.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().pause().get();
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
            expected.add("onResume " + screen + "Activity");
            expected.add("onPause " + screen + "Activity");
        }
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            logged.add(item.msg);
        }
        // Comparing the whole lists also proves that nothing else was logged under that tag.
        assertEquals(expected, logged);
    }
}
