/*
 * Lock categories: PIN or pattern, fingerprint, and a catch-all for the others.
 */
package app.profile.callback;

public enum SecurityLockType {
    PIN_PATTERN, FINGERPRINT, OTHERS
}
