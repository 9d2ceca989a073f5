/*
 * Holds a single integer flag constant for the remote package.
 */
package app.remote;

public final class TransactionLimits {
    public static final int TRANSACTION_FLAG = 0x04000000;
}
