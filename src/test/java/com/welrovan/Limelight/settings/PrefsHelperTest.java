/*
 * Robolectric tests of PrefsHelper against the app's own preferences file. They check that getters
 * return defaults while nothing is stored and read back what setters commit. They also check which
 * keys call for a restart, and how stored grid and transparency numbers are turned into the values
 * callers get. Each test starts from an empty store, so the defaults are what a fresh install
 * sees.
 */
package com.welrovan.Limelight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void put(String key, int value) {
        // Writes raw stored numbers straight into the file PrefsHelper reads, skipping its
        // setters, so the getters' conversion of stored values can be checked; commit makes the
        // write land before the next read.
        context.getSharedPreferences(PrefsHelper.SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    @Test
    public void gettersGiveResourceDefaultsUntilASetterCommits() {
        assertEquals(0, PrefsHelper.getReceiverStyle(context));
        assertEquals(1, PrefsHelper.getDesktopSearchbarStatus(context));
        assertFalse(PrefsHelper.isNotifReceiverGmail(context));
        assertEquals("Open apps", PrefsHelper.getPinchinBehavior(context));
        assertEquals(5, PrefsHelper.getScreenCount(context));

        PrefsHelper.setNotifReceiverGmail(context, true);
        PrefsHelper.setPinchinBehavior(context, "Search");
        PrefsHelper.setScreenCount(context, 7);
        assertTrue(PrefsHelper.isNotifReceiverGmail(context));
        assertEquals("Search", PrefsHelper.getPinchinBehavior(context));
        assertEquals(7, PrefsHelper.getScreenCount(context));
    }

    @Test
    public void restartIsNeededForListedKeysOrOnceFlagged() {
        assertTrue(PrefsHelper.needsRestartFor(context, "key_desktopRows"));
        assertFalse(PrefsHelper.needsRestartFor(context, "key_rollSpeed"));
        // A null key gives false rather than throwing.
        assertFalse(PrefsHelper.needsRestartFor(context, null));

        // Once this flag is set, even a key that is not listed reports that a restart is needed.
        PrefsHelper.setShouldRestart(context);
        assertTrue(PrefsHelper.needsRestartFor(context, "key_rollSpeed"));
    }

    @Test
    public void gridSizesAreStoredFromThreeAndTransparencyBecomesAlpha() {
        assertEquals(4, PrefsHelper.getDesktopColumns(context));
        assertEquals(5, PrefsHelper.getDrawerRows(context));
        assertEquals(204, PrefsHelper.getDrawerBgAlpha(context));
        assertEquals(153, PrefsHelper.getFolderBgAlpha(context));

        put("key_desktopColumns", 0);
        put("key_drawer_bg_Alpha", 33);
        put("key_folder_bg_Alpha", 100);
        // A stored 0 reads back as 3 columns, so grid sizes are kept as an offset from three.
        assertEquals(3, PrefsHelper.getDesktopColumns(context));
        // Stored transparency t becomes alpha: 33 gives 171 and 100 gives 0, matching 255 × (100 −
        // t) / 100 rounded (33 gives 170.85).
        assertEquals(171, PrefsHelper.getDrawerBgAlpha(context));
        assertEquals(0, PrefsHelper.getFolderBgAlpha(context));
    }
}
