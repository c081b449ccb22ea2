/*
 * A SAX handler that acts only on start tags. It appends to ThemeConfig's static lists without
 * clearing them, so a second parse adds to the entries already there.
 */
package com.welrovan.Limelight.settings;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads appfilter.xml, the icon-pack file: each {@code <item component="…" drawable="…"/>} goes
 * into ThemeConfig.sortItems, and the images of {@code <iconback img1="…" img2="…"/>} into
 * ThemeConfig.randomIconNames.
 */
final class AppFilterHandler extends DefaultHandler {
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("item")) {
            ThemeConfig.sortItems.add(new String[]{attributes.getValue("component"), attributes.getValue("drawable")});
        } else if (qName.equals("iconback")) {
            // Every attribute whose name starts with img is taken, in document order, so img1
            // through imgN all count; other iconback attributes are ignored.
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getQName(i).startsWith("img")) {
                    ThemeConfig.randomIconNames.add(attributes.getValue(i));
                }
            }
        }
    }
}
