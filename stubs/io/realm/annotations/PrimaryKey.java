// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: marks the field that identifies a stored object (kept at run time here, since
// the in-memory store reads it by reflection).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
