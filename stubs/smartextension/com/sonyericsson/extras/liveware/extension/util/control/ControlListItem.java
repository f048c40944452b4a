/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): one item of a list
 * shown on the watch.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

import android.os.Bundle;

public class ControlListItem {
    /** The list view the item belongs to. */
    public int layoutReference;
    /** The layout the host inflates for the item. */
    public int dataXmlLayout;
    public int listItemPosition;
    public int listItemId;
    /** Texts and images for the item's views, each bundle naming its view. */
    public Bundle[] layoutData;
}
