package com.pritazo.inspire.models.ui.discover;

public class BlogSeeMore extends AbstractBlogItem {

    /**
     * Stays false until setPageableItem is called.
     */
    private boolean isPageableItem;

    // The given type is ignored; a see-more item always has the SEE_MORE type.
    public BlogSeeMore(@Type int type) {
        super(Type.SEE_MORE);
    }

    public boolean isPageableItem() {
        return isPageableItem;
    }

    public void setPageableItem(boolean pageableItem) {
        isPageableItem = pageableItem;
    }
}
