/*
 * Exercises the gesture action picker. Its three pages list actions, installed apps and shortcut
 * providers, the tabs and the pager move together, and the change-page action detours through the
 * page picker. A Launcher is built before each test so GlobalState holds a context and a
 * workspace, as on a device.
 */
package com.welrovan.Limelight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welrovan.Limelight.Host;
import com.welrovan.Limelight.Launcher;
import com.welrovan.Limelight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureSelectActivityTest {

    @Before
    public void startLauncher() {
        Robolectric.buildActivity(Launcher.class).setup();
    }

    private static GestureSelectActivity open() {
        return Robolectric.buildActivity(GestureSelectActivity.class).setup().get();
    }

    /** Shows the page as a tab tap does, scrolls to the row, then taps it. */
    private static void tap(GestureSelectActivity activity, int page, int position) {
        // The pager moves first so that the tapped list is on the page being shown.
        activity.pager.setCurrentItem(page);
        Host.tapRow((ListView) activity.pageViews.get(page), position);
    }

    private static List<String> pick(GestureSelectActivity activity, int page, int position) {
        tap(activity, page, position);
        // Action rows finish the picker at once with RESULT_OK and a string list under the test
        // extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra("test");
    }

    @Test
    public void actionRowGivesItsTitle() {
        // An action row gives a one-item list holding only its title.
        assertEquals(Arrays.asList("Lock screen"), pick(open(), 0, 1));
        assertEquals(Arrays.asList("Settings"), pick(open(), 0, 6));
    }

    @Test
    public void appAndShortcutRowsGiveLabelPackageAndActivity() throws Exception {
        Host.installActivity("com.example.notes", "com.example.notes.NotesActivity", "Notes", Intent.ACTION_MAIN);
        Host.installActivity("com.example.contacts", "com.example.contacts.DialShortcut", "Direct dial", Intent.ACTION_CREATE_SHORTCUT);

        GestureSelectActivity apps = open();
        // The app list fills in asynchronously, so the test waits up to five seconds for infoList
        // before tapping.
        assertTrue(Host.await(() -> apps.infoList != null, 5000));
        // Sorted by label: "Limelight" (this launcher) comes before "Notes".
        assertEquals(Arrays.asList("Notes", "com.example.notes", "com.example.notes.NotesActivity"), pick(apps, 1, 1));
        // Row 0 of the shortcut page is the provider installed above. Apps and shortcuts both give
        // label, package and activity, in that order.
        assertEquals(Arrays.asList("Direct dial", "com.example.contacts", "com.example.contacts.DialShortcut"),
                pick(open(), 2, 0));
    }

    @Test
    public void tabTapAndSwipeMoveThePageAndIndicator() {
        GestureSelectActivity activity = open();
        // Tab three is page index 2. The click moves the pager, and currentIndex and the
        // indicator's animation follow.
        activity.findViewById(R.id.select_tab_three).performClick();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(2, activity.currentIndex);
        assertTrue(activity.indicator.getAnimation() != null);

        activity.pager.setCurrentItem(1);
        assertEquals(1, activity.currentIndex);
    }

    @Test
    public void changePageActionGoesToPagePickerAndReturnsThePage() {
        GestureSelectActivity activity = open();
        // Row 10 of the first page is the change-page action, which starts the page picker for a
        // result instead of finishing.
        tap(activity, 0, 10);
        assertFalse(activity.isFinishing());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PageSelectActivity.class.getName(), request.getComponent().getClassName());

        PageSelectActivity pages = Robolectric.buildActivity(PageSelectActivity.class, request).setup().get();
        shadowOf(pages.getListView()).performItemClick(1);
        // The picker's result is passed back explicitly, as the system would do. Its row 1 comes
        // back as Second page in changeData.
        shadowOf(activity).receiveResult(request, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals("Second page", shadowOf(activity).getResultIntent().getStringExtra("changeData"));
    }
}
