package routers;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;

import app.profile.callback.SecurityLockType;
import app.profile.callback.SecurityOptionsRetainedView;

/**
 * Reads which screen lock the device has (fingerprint, PIN/pattern/password, or none) and tells
 * the screen-lock prompt: with a lock it shows the lock's details (hideProgress), without one it
 * asks for the lock to be set up (openPinSetup).
 */
public class SecurityLockRouter {
    private final Context context;
    private SecurityOptionsRetainedView callback;
    private SecurityLockType lockType;

    public SecurityLockRouter(Context context) {
        this.context = context;
    }

    public void setCallback(SecurityOptionsRetainedView callback) {
        this.callback = callback;
    }

    public void refreshLockType() {
        lockType = readLockType();
        if (callback == null) return;
        if (lockType == SecurityLockType.OTHERS) callback.openPinSetup();
        else callback.hideProgress();
    }

    public SecurityLockType getLockType() {
        return lockType;
    }

    /** The system screen that sets a device lock. */
    public Intent getLockSettingsIntent() {
        return new Intent(Settings.ACTION_SECURITY_SETTINGS);
    }

    @SuppressWarnings("deprecation")
    private SecurityLockType readLockType() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard == null || !keyguard.isDeviceSecure()) return SecurityLockType.OTHERS;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            FingerprintManager fingerprints = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprints != null && fingerprints.hasEnrolledFingerprints()) return SecurityLockType.FINGERPRINT;
        }
        return SecurityLockType.PIN_PATTERN;
    }
}
