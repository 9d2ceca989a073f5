/*
 * True for a null collection or for one with no elements.
 */
package app.json;

import java.util.Collection;

public final class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
