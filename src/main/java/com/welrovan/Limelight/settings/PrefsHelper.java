/*
 * Keeps desktop, drawer, dock, folder, theme, gesture and notification settings in one private
 * SharedPreferences file and exposes them through static typed getters and setters. Each getter
 * opens the file by name with MODE_PRIVATE and passes a default, many of them read from app
 * resources, so a key that was never written still yields a value. Each setter goes through
 * getEditor and commits at once on the calling thread. Some getters reshape what is stored: grid
 * sizes are offset by three, transparency percentages become alphas, and list choices stored as
 * strings are parsed to ints. needsRestartFor tells callers whether a changed key, or an earlier
 * setShouldRestart, calls for a restart.
 */
package com.welrovan.Limelight.settings;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Environment;

import com.welrovan.Limelight.R;

public final class PrefsHelper {
    /**
     * Every read and write in this class uses this one file name, so any other code that opens the
     * same name with getSharedPreferences sees the same values.
     */
    public static final String SETTING_PREFERENCES_NAME = "com.welrovan.Limelight_preferences";
    /**
     * These paths are built from strings, not asked from the Context, so they hold only while the
     * installed package id is com.welrovan.Limelight.
     */
    public static final String databasesDir = (Environment.getDataDirectory().getPath() + "/data/com.welrovan.Limelight/databases/");
    public static final String externalDataDir = (Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.welrovan.Limelight/");
    public static final String sharedPrefsDir = (Environment.getDataDirectory().getPath() + "/data/com.welrovan.Limelight/shared_prefs/");
    /**
     * Keys that needsRestartFor reports as needing a restart. Matching is exact and
     * case-sensitive, so a caller must pass the key spelled exactly as listed here.
     */
    private static final String[] preferenceKeys = new String[]{"key_uiHideLabels", "key_desktopColumns", "key_desktopRows", "key_drawerColumns", "key_drawerRows", "key_folder_bg_type", "key_folder_bg_color", "key_folder_bg_Alpha", "key_folder_uiHideLabels", "key_folder_title_hide", "key_theme_color", "key_default_icon"};

    /**
     * Returns true whenever key_shouldRestart was stored as true, whatever key is passed;
     * otherwise it returns true only if key equals a listed entry. A null key gives false without
     * throwing, because equals is called on the list entry and not on key. In this class only
     * setShouldRestart writes key_shouldRestart, and only ever as true, so once it is set every
     * later call returns true.
     */
    public static boolean needsRestartFor(Context context, String key) {
        if (context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_shouldRestart", false)) {
            return true;
        }
        for (String restartKey : preferenceKeys) {
            if (restartKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes on the returned editor stay invisible until it is committed.
     */
    private static Editor getEditor(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
    }

    /**
     * Generic accessors for keys that have no typed method. ThemeResources.applyWallpaper stores
     * the applied wallpaper package through putString.
     */
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * commit writes synchronously on the calling thread. Its boolean result is not passed back, so
     * the caller cannot tell whether the write succeeded.
     */
    public static void putString(Context context, String key, String str) {
        Editor editor = getEditor(context);
        editor.putString(key, str);
        editor.commit();
    }


    /**
     * After this call, needsRestartFor answers true for every key.
     */
    public static void setShouldRestart(Context context) {
        Editor editor = getEditor(context);
        editor.putBoolean("key_shouldRestart", true);
        editor.commit();
    }



    /**
     * An empty file gives 5 screens.
     */
    public static int getScreenCount(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_screen_count", 5);
    }

    public static void setScreenCount(Context context, int n) {
        getEditor(context).putInt("key_screen_count", n).commit();
    }

    /**
     * An empty file gives screen 2. This value and the screen count are stored independently, and
     * neither setter checks the other, so nothing here keeps this index below getScreenCount.
     */
    public static int getDefaultScreen(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_default_screen", 2);
    }

    public static void setDefaultScreen(Context context, int n) {
        getEditor(context).putInt("key_default_screen", n).commit();
    }

    /**
     * List-style choices are stored as strings and parsed to int here. The default also comes from
     * a string resource. A stored or default value that is not a plain integer makes
     * Integer.valueOf throw NumberFormatException. The other string-parsed getters below work the
     * same way.
     */
    public static int getReceiverStyle(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_receiver_style", context.getResources().getString(R.string.pref_receiver_style_defvalue))).intValue();
    }

    public static int getReceiverPosition(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_receiver_position", context.getResources().getString(R.string.pref_receiver_position_defvalue))).intValue();
    }

    public static boolean isNotifReceiverPhone(Context context) {
        // The default comes from a boolean resource, so it can differ between resource
        // configurations.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_notif_receiver_phone", context.getResources().getBoolean(R.bool.pref_notif_receiver_phone_defvalue));
    }

    public static boolean isNotifReceiverSms(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_notif_receiver_sms", context.getResources().getBoolean(R.bool.pref_notif_receiver_sms_defvalue));
    }

    public static boolean isNotifReceiverGmail(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_notif_receiver_gmail", context.getResources().getBoolean(R.bool.pref_notif_receiver_gmail_defvalue));
    }

    public static void setNotifReceiverGmail(Context context, boolean value) {
        getEditor(context).putBoolean("key_notif_receiver_gmail", value).commit();
    }

    public static boolean isWallpaperScrolling(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_wallpaper_scrolling", context.getResources().getBoolean(R.bool.pref_wallpaper_scrolling_defvalue));
    }

    /**
     * This key is in preferenceKeys, so needsRestartFor reports a change to it as needing a
     * restart.
     */
    public static boolean isUiHideLabels(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_uiHideLabels", false);
    }

    public static int getDesktopColumns(Context context) {
        // The stored value counts up from a minimum of three, and the resource default is offset
        // the same way. For example, a stored 2 gives 5 columns and a stored 0 gives 3. Nothing
        // caps the result.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_desktopColumns", context.getResources().getInteger(R.integer.pref_desktopColumns_defvalue)) + 3;
    }

    public static int getDesktopRows(Context context) {
        // Same offset as getDesktopColumns: a stored 1 gives 4 rows.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_desktopRows", context.getResources().getInteger(R.integer.pref_desktopRows_defvalue)) + 3;
    }

    public static int getDesktopTransitionStyle(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_desktop_transition_style", context.getResources().getString(R.string.pref_desktop_transition_style_defvalue))).intValue();
    }

    public static int getDesktopSearchbarStatus(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_desktop_searchbar_status", context.getResources().getString(R.string.pref_desktop_searchbar_status_defvalue))).intValue();
    }

    public static int getDesktopSearchbarStyle(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_desktop_searchbar_style", context.getResources().getString(R.string.pref_desktop_searchbar_style_defValue))).intValue();
    }

    public static int getDesktopQuickactionStyle(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_desktop_quickaction_style", context.getResources().getString(R.string.pref_desktop_quickaction_style_defvalue))).intValue();
    }

    public static boolean isDesktopLooping(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_desktopLooping", false);
    }

    public static boolean isDesktopScreenEdit(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_desktop_screen_edit", false);
    }

    public static void setDesktopScreenEdit(Context context, boolean i) {
        getEditor(context).putBoolean("key_desktop_screen_edit", i).commit();
    }

    /**
     * Returned as stored, with no offset or scaling, unlike the grid getters.
     */
    public static int getRollSpeed(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_rollSpeed", context.getResources().getInteger(R.integer.pref_rollSpeed_defvalue));
    }

    public static int getDrawerColumns(Context context) {
        // Drawer grid sizes use the same offset of three as the desktop grid. Both drawer keys are
        // in preferenceKeys, so changing them reports a restart.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_drawerColumns", context.getResources().getInteger(R.integer.pref_drawerColumns_defvalue)) + 3;
    }

    public static int getDrawerRows(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_drawerRows", context.getResources().getInteger(R.integer.pref_drawerRows_defvalue)) + 3;
    }

    public static int getDrawerBgColor(Context context) {
        // The drawer colour is read with getInt, unlike the list settings, which are stored as
        // strings.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_drawer_bg_color", context.getResources().getInteger(R.integer.pref_drawer_bg_color_defvalue));
    }

    // The stored value is a transparency percentage; convert it to a 0-255 alpha.
    public static int getDrawerBgAlpha(Context context) {
        // Worked example: a stored 40 gives 40 / 100 * 255 = 102.0, cast to 102, so the alpha is
        // 255 - 102 = 153. A stored 0 gives 255 and 100 gives 0. The cast truncates toward zero,
        // and a stored value above 100 gives a negative result.
        return 255 - ((int) (((float) context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_drawer_bg_Alpha", context.getResources().getInteger(R.integer.pref_drawer_bg_Alpha_defvalue))) / 100.0d * 255.0d));
    }

    public static int getDrawerTransitionStyle(Context context) {
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_drawer_transition_style", context.getResources().getString(R.string.pref_drawer_transition_style_defvalue))).intValue();
    }

    public static boolean isDrawerLooping(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_drawerLooping", false);
    }

    public static boolean isDockShowIndicator(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_dock_show_indicator", true);
    }

    public static boolean isDockShowDivider(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_dock_show_divider", true);
    }

    public static int getFolderBgType(Context context) {
        // key_folder_bg_type is both parsed from a string here and listed in preferenceKeys.
        return Integer.valueOf(context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_folder_bg_type", context.getResources().getString(R.string.pref_folder_bg_type_defvalue))).intValue();
    }

    public static int getFolderBgColor(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_folder_bg_color", context.getResources().getInteger(R.integer.pref_folder_bg_color_defvalue));
    }

    // The stored value is a transparency percentage; convert it to a 0-255 alpha.
    public static int getFolderBgAlpha(Context context) {
        // Same conversion as getDrawerBgAlpha. A stored 25 gives 25 / 100 * 255 = 63.75, which
        // truncates to 63, so the alpha is 255 - 63 = 192.
        return 255 - ((int) (((float) context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_folder_bg_Alpha", context.getResources().getInteger(R.integer.pref_folder_bg_Alpha_defvalue))) / 100.0d * 255.0d));
    }

    public static boolean isFolderUiHideLabels(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_folder_uiHideLabels", false);
    }

    public static boolean isFolderTitleHide(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_folder_title_hide", false);
    }


    public static boolean isFirstStart(Context context) {
        // Defaults to true, so a file without this key reports a first start. setFirstStart only
        // ever writes false, and nothing in this class writes true back.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_first_start", true);
    }

    public static void setFirstStart(Context context) {
        getEditor(context).putBoolean("key_first_start", false).commit();
    }

    public static boolean isSavepic2Sd(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_savepic2_sd", false);
    }

    /**
     * Only ever writes true; no method in this class sets the flag back to false.
     */
    public static void setSavepic2Sd(Context context) {
        getEditor(context).putBoolean("key_savepic2_sd", true).commit();
    }

    public static int getThemeColor(Context context) {
        // With no stored colour, the default is the platform holo_blue_light colour, resolved
        // through getColor on each call.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("key_theme_color", context.getResources().getColor(android.R.color.holo_blue_light));

    }

    public static boolean isShowNotify(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_show_notify", true);
    }

    public static void setShowNotify(Context context, boolean b) {
        getEditor(context).putBoolean("key_show_notify", b).commit();
    }

    public static void setPinchinBehavior(Context context, String value) {
        getEditor(context).putString("key_pinchin_behavior", value).commit();
    }

    public static String getPinchinBehavior(Context context) {
        // Each gesture default is the resolved text of a string resource, read at call time, so
        // when nothing is stored the result follows the current locale.
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_pinchin_behavior", context.getString(R.string.open_apps));
    }

    public static void setPinchoutBehavior(Context context, String value) {
        getEditor(context).putString("key_pinchout_behavior", value).commit();
    }

    public static String getPinchoutBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_pinchout_behavior", context.getString(R.string.open_settings));
    }


    public static void setSsupBehavior(Context context, String value) {
        getEditor(context).putString("key_ssup_behavior", value).commit();
    }

    public static String getSsupBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_ssup_behavior", context.getString(R.string.pref_ssup_behavior_defvalue));
    }

    public static void setSsdownBehavior(Context context, String value) {
        // The setter and getter both use the key spelled "key_ssdowm_behavior", so any other code
        // reading this setting must use that same spelling.
        getEditor(context).putString("key_ssdowm_behavior", value).commit();
    }

    public static String getSsdownBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_ssdowm_behavior", context.getString(R.string.search_stats));
    }

    public static void setDclickBehavior(Context context, String value) {
        getEditor(context).putString("key_dclick_behavior", value).commit();
    }

    public static String getDclickBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_dclick_behavior", context.getString(R.string.no_action));
    }

    public static void setDsupBehavior(Context context, String value) {
        getEditor(context).putString("key_dsup_behavior", value).commit();
    }

    public static String getDsupBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_dsup_behavior", context.getString(R.string.pref_dsup_behavior_defvalue));
    }

    public static void setDsdownBehavior(Context context, String value) {
        getEditor(context).putString("key_dsdown_behavior", value).commit();
    }

    public static String getDsdownBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_dsdown_behavior", context.getString(R.string.pref_dsdown_behavior_defvalue));
    }

    public static void setCwBehavior(Context context, String value) {
        getEditor(context).putString("key_cw_behavior", value).commit();
    }

    public static String getCwBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_cw_behavior", context.getString(R.string.no_action_settings));
    }

    public static void setCcwBehavior(Context context, String value) {
        getEditor(context).putString("key_ccw_behavior", value).commit();
    }

    public static String getCcwBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("key_ccw_behavior", context.getString(R.string.no_action_settings));
    }

    public static void setHomeButtonBehavior(Context context, String value) {
        // Unlike the other keys in this class, this one has no "key_" prefix.
        getEditor(context).putString("home_button_behavior", value).commit();
    }

    public static String getHomeButtonBehavior(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("home_button_behavior", context.getString(R.string.open_groups));
    }

    public static boolean isCheckboxPreference(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("checkbox_preference", false);
    }

    /**
     * Stored under its own key, separate from key_notif_receiver_gmail read by
     * isNotifReceiverGmail. Nothing here keeps the two in step, and they have different defaults
     * when unset.
     */
    public static boolean isGmailEnable(Context context) {
        return context.getSharedPreferences(SETTING_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("key_gmailEnable", true);
    }

    public static void setGmailEnable(Context context, boolean b) {
        getEditor(context).putBoolean("key_gmailEnable", b).commit();
    }

    public static void setTemperatureUnit(Context context, String value) {
        // This goes through putString/getString, so it lands in the same file as every other
        // setting. The default unit is "C".
        putString(context, "key_temperatureUnit", value);
    }

    public static String getTemperatureUnit(Context context) {
        return getString(context, "key_temperatureUnit", "C");
    }
}
