// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: a list field of a stored class, a plain list here.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
