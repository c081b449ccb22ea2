/*
 * Static helpers that take wallpapers, icons and fonts out of installed theme packages by resource
 * name, using package names and name lists held in ThemeConfig. Each helper builds a package
 * Context with createPackageContext and looks up resources with getIdentifier, which returns 0 for
 * a missing name. Package lookup failures are caught and logged, and the helper returns null or
 * leaves things unchanged. loadThemeInBackground runs ThemeLoader to refill the ThemeConfig lists
 * that the random pickers index into.
 */
package com.welrovan.Limelight.settings;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.welrovan.Limelight.R;

import java.io.IOException;

public final class ThemeResources {
    public static void loadThemeInBackground(Context context) {
        // Each call starts a new thread and returns immediately, so the ThemeConfig lists are
        // filled some time after this call returns.
        new Thread(new ThemeLoader(context)).start();
    }

    public static void applyWallpaper(Context context, String pkgname) {
        // The package name is saved before any wallpaper is set, so it stays stored even when the
        // later steps fail.
        PrefsHelper.putString(context, "CURRENT_THEME_WALLAPER_PKG", pkgname);
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if (isDefaultTheme(pkgname)) {
            try {
                // For a bundled theme, the app's own gt_wallpaper01 is applied and first start is
                // marked done. If setResource throws IOException, setFirstStart is skipped.
                manager.setResource(R.drawable.gt_wallpaper01);
                PrefsHelper.setFirstStart(context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Only the package's resources are read here.
                Context themeContext = context.createPackageContext(pkgname, Context.CONTEXT_IGNORE_SECURITY);
                if (themeContext != null) {
                    Resources themeRes = themeContext.getResources();
                    int wallpaperResId = 0;
                    // If no wallpaper name is configured, the fallback looks up gt_wallpaper01
                    // under ThemeConfig.defaultThemePackage, still through the theme package's
                    // Resources.
                    if (ThemeConfig.wallpaperResName != null) {
                        wallpaperResId = themeRes.getIdentifier(ThemeConfig.wallpaperResName, "drawable", pkgname);
                    } else {
                        wallpaperResId = themeRes.getIdentifier("gt_wallpaper01", "drawable", ThemeConfig.defaultThemePackage);
                    }
                    if (wallpaperResId != 0) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The bitmap is decoded as ARGB_8888 without dithering. An
                        // OutOfMemoryError while decoding is caught, leaving wallBitmap null, so
                        // the wallpaper is left unchanged.
                        options.inDither = false;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap wallBitmap = null;
                        try {
                            wallBitmap = BitmapFactory.decodeResource(themeRes, wallpaperResId, options);
                        } catch (OutOfMemoryError e) {
                        }
                        if (wallBitmap != null) {
                            try {
                                WallpaperManager.getInstance(context).setBitmap(wallBitmap);
                                // Recycling right after setBitmap frees the decoded pixels. If
                                // setBitmap throws, the recycle is skipped.
                                wallBitmap.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Drawable getRandomIconDrawable(Context context) {
        int resId;
        // The null check must come first, because the name comparisons that follow call equals on
        // currentThemePackage.
        if (ThemeConfig.currentThemePackage == null || ThemeConfig.currentThemePackage.equals("DefaulThemeGT") || ThemeConfig.currentThemePackage.equals("DefaultThemeJB")) {
            return null;
        }
        int i;
        try {
            Context themeContext = context.createPackageContext(ThemeConfig.currentThemePackage, Context.CONTEXT_IGNORE_SECURITY);
            if (themeContext == null) {
                return null;
            }
            Resources themeRes = themeContext.getResources();
            if (themeRes == null || ThemeConfig.randomIconNames == null) {
                return null;
            }
            if (ThemeConfig.randomIconNames.size() == 1) {
                i = 0;
            } else {
                // Picks an index spread evenly over the list: with 4 names and Math.random() =
                // 0.73, 0.73 * 4 = 2.92 truncates to 2. An empty list also reaches this branch,
                // giving index 0; get(0) then throws, and the generic catch turns that into null.
                i = (int) (Math.random() * ThemeConfig.randomIconNames.size());
            }
            resId = themeRes.getIdentifier(ThemeConfig.randomIconNames.get(i), "drawable", ThemeConfig.currentThemePackage);
            if (resId == 0) {
                return null;
            }
            return themeRes.getDrawable(resId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getRandomWallpaperDrawable(Context context) {
        Drawable drawable = null;
        int resId = 0;
        int i;
        if (ThemeConfig.currentThemePackage != null && !ThemeConfig.currentThemePackage.equals("DefaulThemeGT") && !ThemeConfig.currentThemePackage.equals("DefaultThemeJB")) {
            try {
                Context themeContext = context.createPackageContext(ThemeConfig.currentThemePackage, Context.CONTEXT_IGNORE_SECURITY);
                if (themeContext != null) {
                    Resources themeRes = themeContext.getResources();
                    // Unlike getRandomIconDrawable, an empty list is ruled out before indexing.
                    // Only NameNotFoundException is caught, so any other exception from
                    // getIdentifier or getDrawable reaches the caller.
                    if (!(themeRes == null || ThemeConfig.randomWallpaperNames == null || ThemeConfig.randomWallpaperNames.size() <= 0)) {
                        if (ThemeConfig.randomWallpaperNames.size() == 1) {
                            i = 0;
                        } else {
                            i = (int) (Math.random() * ThemeConfig.randomWallpaperNames.size());
                        }
                        resId = themeRes.getIdentifier(ThemeConfig.randomWallpaperNames.get(i), "drawable", ThemeConfig.currentThemePackage);
                        if (resId != 0) {
                            drawable = themeRes.getDrawable(resId);
                        } else {
                            drawable = null;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    public static Drawable getDrawableFromPackage(Context context, String pkgname, String name) {
        Drawable drawable = null;
        try {
            Context themeContext = context.createPackageContext(pkgname, Context.CONTEXT_IGNORE_SECURITY);
            if (themeContext != null) {
                Resources res = themeContext.getResources();
                if (res != null) {
                    // Returns null when the package is not installed or has no drawable with that
                    // name.
                    int resId = res.getIdentifier(name, "drawable", pkgname);
                    if (resId != 0) {
                        drawable = res.getDrawable(resId);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private static Typeface loadThemeFont(Context context, String fileName, String pkgname) {
        if (pkgname == null || isDefaultTheme(pkgname)) {
            return null;
        }
        try {
            Context themeContext = context.createPackageContext(pkgname, Context.CONTEXT_IGNORE_SECURITY);
            if (themeContext == null) {
                return null;
            }
            // Only the root of the package's assets is listed. The presence test looks for
            // themefont.ttf, but the font created is the asset named by fileName. Any exception
            // while creating it is caught and gives null.
            String[] fileNames = themeContext.getResources().getAssets().list("");
            for (String assetName : fileNames) {
                if (assetName.equals("themefont.ttf")) {
                    return Typeface.createFromAsset(themeContext.getResources().getAssets(), fileName);
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Typeface getThemeFont(Context context) {
        // Both the font file name and its package come from ThemeConfig. A null fontPackage gives
        // null before any package lookup.
        return loadThemeFont(context, ThemeConfig.fontFileName, ThemeConfig.fontPackage);
    }

    public static boolean isDefaultTheme(String pkgname) {
        // Matches the two names exactly. A null pkgname throws NullPointerException, so
        // loadThemeFont checks for null before calling this.
        if (pkgname.equals("DefaulThemeGT") || pkgname.equals("DefaultThemeJB")) {
            return true;
        }
        return false;
    }
}
