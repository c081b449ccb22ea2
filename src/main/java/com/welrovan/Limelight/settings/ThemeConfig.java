/*
 * Process-wide static theme state. The package fields say which package each resource comes from,
 * and the names and lists are filled by the two XML handlers.
 */
package com.welrovan.Limelight.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The current theme's state. The package fields start at the built-in theme, DefaulThemeGT;
 * ThemeLoader fills the names from a theme package's assets.
 */
public final class ThemeConfig {
    public static String appFilterPackage = "DefaulThemeGT";
    public static String currentThemePackage = "DefaulThemeGT";
    public static String fontPackage = "DefaulThemeGT";
    /** The package that holds gt_wallpaper01. */
    public static String defaultThemePackage = "com.welrovan.Limelight";
    public static String wallpaperResName;
    /**
     * Null until a font tag is parsed. Host.loadTheme clears it and waits for it to become
     * non-null as its sign that loading has finished.
     */
    public static String fontFileName;
    /** Drawable names of the icon backs in appfilter.xml. */
    public static List<String> randomIconNames = new ArrayList<String>();
    /** Drawable names of the wallpapers in app_func_theme.xml. */
    public static List<String> randomWallpaperNames = new ArrayList<String>();
    /** The items of appfilter.xml, each {component, drawable}. */
    public static List<String[]> sortItems = new ArrayList<String[]>();
}
