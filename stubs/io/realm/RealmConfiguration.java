// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: names a store and how it is opened (schema version, key, migration).
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final byte[] encryptionKey;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.encryptionKey = builder.encryptionKey;
        this.migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private byte[] encryptionKey;
        private RealmMigration migration;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != Realm.ENCRYPTION_KEY_LENGTH) {
                throw new IllegalArgumentException("The provided key must be " + Realm.ENCRYPTION_KEY_LENGTH
                        + " bytes. Yours was: " + (key == null ? 0 : key.length));
            }
            this.encryptionKey = key.clone();
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // A null migration is accepted here; Realm's builder throws IllegalArgumentException
            // for it.
            this.migration = migration;
            return this;
        }

        /** Writes on the main thread are what the stand-in always allows. */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
