package crypto;

/**
 * A key pair kept in the device key store: init creates or loads it, encrypt/decrypt use it.
 */
public interface KeyHolder {
    void init();

    byte[] encrypt(byte[] bytes);

    byte[] decrypt(byte[] bytes);
}
