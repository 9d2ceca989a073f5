/*
 * Static wrappers that forward token generation, random byte creation and byte encoding to
 * TokenGenerator and ByteEncoder, passing InterruptedException through.
 */
package app.token;

public final class ByteStringKt
{
    public static final String generateToken() throws InterruptedException
    {
        return TokenGenerator.generateToken();
    }

    public static final byte[] randomBytes(int size) throws InterruptedException
    {
        return ByteEncoder.randomBytes(size);
    }

    public static final String encodeBytes(byte[] receiver)
    {
        return ByteEncoder.encode(receiver);
    }
}
