/*
 * Holds one emoji choice for display: a type code, its unicode text, a name, an id and a selected
 * flag, which is the only field that can change. Two comparators sort lists of these, one by name
 * and one by unicode text.
 */
package com.pritazo.inspire.models.ui.appreciation;

import java.util.Comparator;

@SuppressWarnings("unused")
public final class EmojiUi {
    public static final int TYPE_UNICODE = 0;
    public static final int TYPE_ADD = 1;

    /**
     * Orders names without regard to case. A null name on either side throws NullPointerException.
     */
    public static class NameComparator implements Comparator<EmojiUi> {
        @Override
        public int compare(EmojiUi o1, EmojiUi o2) {
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    }

    public static class UnicodeComparator implements Comparator<EmojiUi> {
        @Override
        public int compare(EmojiUi o1, EmojiUi o2) {
            // Lowercases both strings with the default locale before comparing, so "A" and "a"
            // count as equal. The order otherwise follows String.compareTo on the lowercased text.
            return o1.unicode.toLowerCase().compareTo(o2.unicode.toLowerCase());
        }
    }

    private boolean selected;
    private final Long id;
    private final String name;
    private final String unicode;
    private final int type;

    public EmojiUi(int type, String unicode, String name, Long id, boolean selected) {
        this.type = type;
        this.unicode = unicode;
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUnicode() {
        return unicode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
