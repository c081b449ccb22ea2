/*
 * Reads a theme package's XML assets on whatever thread runs it;
 * ThemeResources.loadThemeInBackground starts it on a new thread. run first clears three static
 * ThemeConfig lists. It then opens the package named by ThemeConfig.appFilterPackage and parses
 * appfilter.xml with AppFilterHandler, then app_func_theme.xml with AppFuncThemeHandler. Finally
 * it sorts ThemeConfig.sortItems with ItemComparator. ThemeResources reads the same static
 * ThemeConfig fields.
 */
package com.welrovan.Limelight.settings;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

final class ThemeLoader implements Runnable {
    private final Context appContext;

    ThemeLoader(Context context) {
        this.appContext = context;
    }

    @Override
    public final void run() {
        if (!ThemeResources.isDefaultTheme(ThemeConfig.appFilterPackage)) {
            // A new load starts from empty lists, so that two themes' names never mix.
            ThemeConfig.sortItems.clear();
            ThemeConfig.randomIconNames.clear();
            ThemeConfig.randomWallpaperNames.clear();
            try {
                XMLReader xr;
                // A package that is not installed throws NameNotFoundException. The catch below
                // handles it and leaves the lists empty.
                Context c = this.appContext.createPackageContext(ThemeConfig.appFilterPackage, Context.CONTEXT_IGNORE_SECURITY);
                InputStream iStream = c.getAssets().open("appfilter.xml");
                if (iStream != null) {
                    xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                    xr.setContentHandler(new AppFilterHandler());
                    xr.parse(new InputSource(new InputStreamReader(iStream, "UTF-8")));
                    iStream.close();
                }
                // Both assets share one try block, so if appfilter.xml cannot be opened or parsed,
                // app_func_theme.xml is not read either.
                InputStream funcIStream = c.getAssets().open("app_func_theme.xml");
                if (funcIStream != null) {
                    xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                    xr.setContentHandler(new AppFuncThemeHandler());
                    xr.parse(new InputSource(new InputStreamReader(funcIStream, "UTF-8")));
                    funcIStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sorting runs even after a caught failure, over whatever the list holds at that
            // point.
            if (ThemeConfig.sortItems != null) {
                Collections.sort(ThemeConfig.sortItems, new ItemComparator());
            }
        }
    }
}
