/*
 * Sets up the app's default Realm database, encrypting it with a random 64-byte key when the
 * KeyStoreManager reports secure storage. The key is kept in preferences only in
 * keystore-encrypted, Base64 form and is decrypted on each initRealm call. If the first open fails
 * with a migration or file error, the file is deleted and recreated and "system_upgrade_required"
 * is set. The MigrationListener sets the same flag after wiping all data on a schema change.
 */
package realm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import app.json.AppPreferences;

import com.pritazo.inspire.R;
import com.pritazo.inspire.security.KeyStoreManager;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmMigrationNeededException;

import logging.Logger;

import java.security.SecureRandom;

public final class RealmInitializer
{
    private final Context context;
    private final AppPreferences preferences;
    private final KeyStoreManager keyManager;

    RealmInitializer(final Context context, final AppPreferences preferences, final KeyStoreManager keyManager)
    {
        this.context = context;
        this.preferences = preferences;
        this.keyManager = keyManager;
    }

    /**
     * Shared by the recovery path in initRealm and by the migration callback.
     */
    private void markUpgradeRequired()
    {
        preferences.putBoolean("system_upgrade_required", true);
    }

    /**
     * Wipes every object in the default Realm in one transaction; despite the Boolean type, it
     * either returns true or throws. The finally block cancels a transaction left open by a
     * failure, so the instance is never closed mid-transaction.
     */
    public Boolean checkRealmAccess()
    {
        Realm realm = Realm.getDefaultInstance();
        try
        {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        }
        finally
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
        return true;
    }

    public void initRealm()
    {
        keyManager.initialize();
        boolean isSecureStorageAvailable = keyManager.isInitialized();
        byte[] encryptedRealmKey;

        if (isSecureStorageAvailable)
        {
            // A key is generated only when none is stored, so later calls reuse it and can reopen
            // the existing encrypted file.
            if (TextUtils.isEmpty(preferences.getString("realm_key")))
            {
                //Generate a new realm key
                byte[] realmKey = new byte[64]; // 64 bytes = 512 bits
                new SecureRandom().nextBytes(realmKey);
                //encrypt realm key and save it to preferences
                encryptedRealmKey = keyManager.getKeyStore().encrypt(realmKey);
                // If encrypt returns an empty array, encryption is attempted once more before
                // storing.
                if (encryptedRealmKey.length == 0)
                    encryptedRealmKey = keyManager.getKeyStore().encrypt(realmKey);
                preferences.putString("realm_key",
                        Base64.encodeToString(encryptedRealmKey, Base64.DEFAULT));
            }
        }
        //Decrypt realm key, retrying once if the result is empty
        byte[] rkEncrypted = Base64.decode(preferences.getString("realm_key"), Base64.DEFAULT);
        byte[] realmKey = keyManager.getKeyStore().decrypt(rkEncrypted);
        if (realmKey.length == 0)
        {
            realmKey = keyManager.getKeyStore().decrypt(rkEncrypted);
        }

        Realm.init(context);
        //set up realm config
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder()
                .schemaVersion(2007013L)
                .name(context.getString(R.string.app_name_ui))
                .allowWritesOnUiThread(true)
                .migration(new MigrationListener());
        // Without secure storage the file is opened unencrypted; with it, Realm requires the
        // decrypted key to be exactly 64 bytes.
        RealmConfiguration config = isSecureStorageAvailable ? configBuilder.encryptionKey(realmKey).build() : configBuilder.build();
        Realm.setDefaultConfiguration(config);

        try
        {
            // Opening and closing once at startup surfaces migration or file errors here rather
            // than at first use.
            Realm.getInstance(config).close();
        }
        catch (RealmMigrationNeededException | RealmFileException e2)
        {
            try
            {
                // Closes default instances until the global count reaches zero, because
                // deleteRealm refuses to delete a file that still has open instances.
                while (Realm.getGlobalInstanceCount(config) > 0)
                    Realm.getDefaultInstance().close();
            }
            catch (Exception e1)
            {
                Logger.logException(e1);
            }
            try
            {
                // The fresh open creates an empty file. Failures in either recovery step are only
                // logged, so initRealm does not throw from this path.
                Realm.deleteRealm(config);
                Realm.getInstance(config).close();
                markUpgradeRequired();
            }
            catch (Exception e1)
            {
                Logger.logException(e1);
            }
        }
    }

    /**
     * Realm calls migrate when the stored schema version is older than the configured one. Every
     * such change is handled the same way, whatever oldVersion and newVersion are: all data is
     * deleted, then the upgrade flag is set.
     */
    public final class MigrationListener implements RealmMigration
    {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion)
        {
            realm.deleteAll();
            notifyMigration(RealmInitializer.this);
        }

        /**
         * Realm compares configurations with equals, so all MigrationListener instances count as
         * equal and share a fixed hash code, keeping equals and hashCode consistent.
         */
        @Override
        public boolean equals(@Nullable Object obj)
        {
            return obj instanceof MigrationListener;
        }

        @Override
        public int hashCode()
        {
            return 92;
        }
    }

    /**
     * Static helper that lets the inner MigrationListener set the flag on its enclosing
     * RealmInitializer.
     */
    static void notifyMigration(RealmInitializer outer)
    {
        outer.markUpgradeRequired();
    }
}
