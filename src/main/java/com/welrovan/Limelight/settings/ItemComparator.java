/*
 * Orders pairs by String.compareTo on element 0 alone, so the drawable name never affects the
 * order.
 */
package com.welrovan.Limelight.settings;

import java.util.Comparator;

/**
 * Orders ThemeConfig.sortItems by component.
 */
final class ItemComparator implements Comparator<String[]> {
    @Override
    public int compare(String[] a, String[] b) {
        return a[0].compareTo(b[0]);
    }
}
