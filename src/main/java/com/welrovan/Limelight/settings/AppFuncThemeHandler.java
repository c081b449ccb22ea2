/*
 * A SAX handler that writes ThemeConfig's static fields as start tags arrive, and never empties
 * the wallpaper list.
 */
package com.welrovan.Limelight.settings;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads app_func_theme.xml: each {@code <wallpaper name="…"/>} goes into
 * ThemeConfig.randomWallpaperNames, the first also into wallpaperResName; {@code <font file="…"/>}
 * sets fontFileName, with fontPackage the theme being loaded.
 */
final class AppFuncThemeHandler extends DefaultHandler {
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("wallpaper")) {
            // This is checked before the add, so wallpaperResName is set only while the list is
            // still empty; names left from an earlier parse leave it unchanged.
            if (ThemeConfig.randomWallpaperNames.isEmpty()) {
                ThemeConfig.wallpaperResName = attributes.getValue("name");
            }
            ThemeConfig.randomWallpaperNames.add(attributes.getValue("name"));
        } else if (qName.equals("font")) {
            ThemeConfig.fontFileName = attributes.getValue("file");
            ThemeConfig.fontPackage = ThemeConfig.appFilterPackage;
        }
    }
}
