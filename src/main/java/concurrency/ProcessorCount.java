/*
 * Returns the processor count the Java runtime reports as available.
 */
package concurrency;

final class ProcessorCount {
    static int availableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
