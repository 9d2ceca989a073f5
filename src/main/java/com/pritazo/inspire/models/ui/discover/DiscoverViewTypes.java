/*
 * Integer constants 0 to 4 naming the row kinds of the discover list. Fields of an annotation type
 * are implicitly public, static and final.
 */
package com.pritazo.inspire.models.ui.discover;

public @interface DiscoverViewTypes {

    int DISCOVER_TITLE_VIEW = 0;
    int BLOG_VIEW = 1;
    int RECENT_SEARCHES_VIEW = 2;
    int RECENT_SEARCHES_VIEW_HEADER = 3;
    int RECENT_SEARCHES_VIEW_FOOTER = 4;
}
