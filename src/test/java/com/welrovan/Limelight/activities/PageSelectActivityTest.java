/*
 * Checks the page picker against a workspace built straight into GlobalState. There must be one
 * titled row per child page, up to nine, and a tapped row must return its title and an intent for
 * that page's screen.
 */
package com.welrovan.Limelight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.welrovan.Limelight.Host;
import com.welrovan.Limelight.common.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PageSelectActivityTest {

    private static PageSelectActivity openWithPages(int pages) {
        // No Launcher is started, so the row count depends only on how many children are added
        // here.
        LinearLayout workspace = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < pages; i++) {
            workspace.addView(new LinearLayout(RuntimeEnvironment.getApplication()));
        }
        GlobalState.workspace = workspace;
        return Robolectric.buildActivity(PageSelectActivity.class).setup().get();
    }

    private static String title(ListAdapter adapter, int position) {
        return (String) ((Map<?, ?>) adapter.getItem(position)).get("title");
    }

    @Test
    public void tappedPageReturnsItsActivityAndTitle() throws Exception {
        PageSelectActivity activity = openWithPages(3);
        ListAdapter rows = activity.getListAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("First page", title(rows, 0));
        assertEquals("Third page", title(rows, 2));

        shadowOf(activity.getListView()).performItemClick(2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Third page", result.getStringExtra("changeData"));
        // Resolving the result intent checks that Third page leads to ThirdPageActivity, and
        // building it shows that the screen starts from that intent.
        String target = Host.pm().resolveActivity(result, 0).activityInfo.name;
        assertEquals(ThirdPageActivity.class.getName(), target);
        Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), result).setup();
    }

    @Test
    public void rowsFollowThePageCountFromOneToNine() {
        assertEquals("Ninth page", title(openWithPages(9).getListAdapter(), 8));
        // Nine pages end at Ninth page, while ten give no rows at all rather than ten.
        assertEquals(0, openWithPages(10).getListAdapter().getCount());
    }
}
