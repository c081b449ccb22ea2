/*
 * Robolectric tests of ThemeResources and ThemeConfig against a theme package that Host installs
 * before every test. They load a theme, then check that ThemeConfig's static fields hold what the
 * theme's assets list and that art and fonts come from the current theme package. They also check
 * that applying a wallpaper records its package in preferences and ends the first start. Native
 * graphics mode gives bitmaps real pixels, which the colour helpers read to tell placeholder
 * images apart.
 */
package com.welrovan.Limelight.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrovan.Limelight.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installTheme() {
        Host.installTheme();
    }

    /** The centre colour of a theme drawable: each placeholder has its own. */
    private static int colour(Drawable drawable) {
        // Assumes every theme drawable is a BitmapDrawable; any other kind makes the cast throw
        // and fails the test.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int colour(String name) {
        return colour(ThemeResources.getDrawableFromPackage(context, Host.THEME, name));
    }

    @Test
    public void builtInThemeSetsBundledWallpaperAndEndsFirstStart() {
        assertTrue(PrefsHelper.isFirstStart(context));
        // Applying a wallpaper, here the built-in theme's, clears the first-start flag and stores
        // the theme name under the key spelt CURRENT_THEME_WALLAPER_PKG.
        ThemeResources.applyWallpaper(context, "DefaulThemeGT");

        assertFalse(PrefsHelper.isFirstStart(context));
        assertEquals("DefaulThemeGT", PrefsHelper.getString(context, "CURRENT_THEME_WALLAPER_PKG", null));
    }

    @Test
    public void themePackageSetsItsOwnWallpaper() throws Exception {
        assertTrue(Host.loadTheme(Host.THEME));
        ThemeResources.applyWallpaper(context, Host.THEME);

        // Robolectric's shadow keeps the bitmap last set as the system wallpaper, so its size
        // shows which theme image was applied.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The app recycles the bitmap once it is handed on; the dawn wallpaper is the 64x96 one.
        assertEquals(64, wallpaper.getWidth());
        assertEquals(96, wallpaper.getHeight());
        assertEquals(Host.THEME, PrefsHelper.getString(context, "CURRENT_THEME_WALLAPER_PKG", null));
    }

    @Test
    public void loadingFillsThemeConfigFromTheAssetsWithoutMixingLoads() throws Exception {
        assertTrue(Host.loadTheme(Host.THEME));
        // The theme is loaded twice on purpose: the counts below only hold if a second load
        // replaces the lists instead of adding to them.
        assertTrue(Host.loadTheme(Host.THEME));

        assertEquals(2, ThemeConfig.sortItems.size());
        // Each sort item pairs a component name with the name of the icon drawable for it.
        assertArrayEquals(new String[]{"ComponentInfo{com.android.calendar/com.android.calendar.AllInOneActivity}", "ic_calendar"}, ThemeConfig.sortItems.get(0));
        assertEquals("ic_dialer", ThemeConfig.sortItems.get(1)[1]);
        assertEquals(Arrays.asList("iconback_round", "iconback_square"), ThemeConfig.randomIconNames);
        assertEquals(Arrays.asList("theme_wallpaper_dawn", "theme_wallpaper_dusk"), ThemeConfig.randomWallpaperNames);
        assertEquals("theme_wallpaper_dawn", ThemeConfig.wallpaperResName);
        assertEquals("themefont.ttf", ThemeConfig.fontFileName);
        assertEquals(Host.THEME, ThemeConfig.fontPackage);
    }

    @Test
    public void themeArtComesFromTheCurrentThemePackage() throws Exception {
        assertTrue(Host.loadTheme(Host.THEME));

        int icon = colour(ThemeResources.getRandomIconDrawable(context));
        // The pick is random, so either of the two listed backgrounds passes.
        assertTrue(icon == colour("iconback_round") || icon == colour("iconback_square"));
        int wallpaper = colour(ThemeResources.getRandomWallpaperDrawable(context));
        assertTrue(wallpaper == colour("theme_wallpaper_dawn") || wallpaper == colour("theme_wallpaper_dusk"));
        // A drawable name the package does not have gives null rather than an exception.
        assertNull(ThemeResources.getDrawableFromPackage(context, Host.THEME, "no_such_drawable"));
        assertNotNull(ThemeResources.getThemeFont(context));
    }

    @Test
    public void builtInThemeHasNoArt() throws Exception {
        assertTrue(Host.loadTheme("DefaulThemeGT"));
        // Set by hand so that the font lookup below targets the built-in theme.
        ThemeConfig.fontPackage = "DefaulThemeGT";

        assertNull(ThemeResources.getRandomIconDrawable(context));
        assertNull(ThemeResources.getRandomWallpaperDrawable(context));
        assertNull(ThemeResources.getThemeFont(context));
        // Lookups under the built-in theme's name give null even for a named drawable.
        assertNull(ThemeResources.getDrawableFromPackage(context, "DefaulThemeGT", "gt_wallpaper01"));
    }
}
