/*
 * Shapes the Robolectric device for the tests. It registers packages through the shadow package
 * manager, pumps the main looper while the app's own threads finish, and taps rows as a user
 * would.
 */
package com.welrovan.Limelight;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.Limelight.settings.ThemeConfig;
import com.welrovan.Limelight.settings.ThemeResources;

import java.io.File;

/**
 * The device that Robolectric stands in for: other installed apps, the stand-in theme package
 * (stubs/theme, packaged by aapt into target/theme.apk) and the waits for the app's own threads.
 */
public final class Host {
    public static final String THEME = "com.welrovan.Limelight.sampletheme";

    public static PackageManager pm() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    public static void installTheme() {
        PackageInfo info = new PackageInfo();
        info.packageName = THEME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = THEME;
        // Points at the built apk, relative to the working directory, so code that reads this
        // package's assets finds real files.
        info.applicationInfo.sourceDir = new File("target/theme.apk").getAbsolutePath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(pm()).installPackage(info);
    }

    /** Installs an app whose activity answers the action, in the launcher category for MAIN. */
    public static void installActivity(String pkg, String activity, String label, String action) throws Exception {
        ComponentName component = new ComponentName(pkg, activity);
        shadowOf(pm()).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(action);
        // Only MAIN gets the launcher category, which a launcher app query matches on; shortcut
        // providers keep a bare action filter.
        if (action.equals(Intent.ACTION_MAIN)) {
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        shadowOf(pm()).addIntentFilterForActivity(component, filter);
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    public static boolean await(java.util.function.BooleanSupplier condition, int millis) throws InterruptedException {
        // Sleeps and idles in 50 ms steps: 300 gives at most six rounds, and anything under 50
        // gives none. The last check decides the result.
        for (int i = 0; i < millis / 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Scrolls the list to the row, as a user would, then taps it. */
    public static void tapRow(AdapterView<?> list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts visible children only, hence the subtraction; the earlier setSelection
        // and idle bring the row on screen and lay it out.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Selects the theme package and loads it as the app does, in the background. */
    public static boolean loadTheme(String pkg) throws InterruptedException {
        ThemeConfig.appFilterPackage = pkg;
        ThemeConfig.currentThemePackage = pkg;
        ThemeConfig.fontFileName = null;
        ThemeResources.loadThemeInBackground(RuntimeEnvironment.getApplication());
        // For the default theme this is true without waiting. Otherwise it is true only if a font
        // name appears within five seconds, so a theme with no font tag reports false.
        return ThemeResources.isDefaultTheme(pkg) || await(() -> ThemeConfig.fontFileName != null, 5000);
    }
}
