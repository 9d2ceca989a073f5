package concurrency;

final class ProcessorCount {
    static int availableProcessors2() {
        return Runtime.getRuntime().availableProcessors();
    }
}
