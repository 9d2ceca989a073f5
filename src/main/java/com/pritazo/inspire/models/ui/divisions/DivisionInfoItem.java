/*
 * Info row of type INFO (0) for one entry. Name, id, address and image URL are fixed at
 * construction, while description, liked state, favourite id and list position can change.
 * NameComparator orders items by name, and toString prints only the id, name and liked state.
 */
package com.pritazo.inspire.models.ui.divisions;

import java.util.Comparator;

public final class DivisionInfoItem extends DivisionViewItem {

    private final String name;
    private final Long id;
    private final String address;
    private String description;
    private boolean liked;
    private final String imageUrl;
    /**
     * Boxed, so it can hold null when the entry has no favourite id.
     */
    private Long favId;
    /**
     * Not a constructor argument, so it stays 0 until setPosition is called.
     */
    private int position;

    public DivisionInfoItem(Long id, String name, String address, String description, boolean liked, String imageUrl, Long favId) {
        super(Type.INFO);
        this.id = id;
        this.name = name;
        this.address = address;
        this.description = description;
        this.liked = liked;
        this.imageUrl = imageUrl;
        this.favId = favId;
    }


    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public Long getFavId() {
        return favId;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavId(Long favId) {
        this.favId = favId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "DivisionInfoItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", liked=" + liked +
                '}';
    }

    /**
     * Uses String.compareTo, so case matters: "Zoo" sorts before "apple" because 'Z' (90) is below
     * 'a' (97).
     */
    public static class NameComparator implements Comparator<DivisionInfoItem> {

        @Override
        public int compare(DivisionInfoItem o1, DivisionInfoItem o2) {
            // Reads the private field directly, which a nested class may do. A null name on either
            // item throws NullPointerException.
            return o1.name.compareTo(o2.name);
        }
    }
}
