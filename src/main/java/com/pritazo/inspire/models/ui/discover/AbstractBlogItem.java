/*
 * Base for blog row entries, each holding a fixed int type that the Type annotation limits to
 * SEE_MORE or BLOG_ITEM.
 */
package com.pritazo.inspire.models.ui.discover;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AbstractBlogItem {

    private final int type;

    public AbstractBlogItem(@Type int type) {
        this.type = type;
    }

    /**
     * Gets the type of the element.
     * @return The type.
     */
    @Type
    public final int getType() {
        return type;
    }

    /**
     * Checked only by lint at compile time; the constructor still accepts any int.
     */
    @IntDef({Type.SEE_MORE, Type.BLOG_ITEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int SEE_MORE = 0;
        int BLOG_ITEM = 1;
    }

}
