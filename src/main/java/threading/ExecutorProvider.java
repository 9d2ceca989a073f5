/*
 * Hands out a shared ExecutorFactory, initially a default one that builds fixed-size thread pools
 * whose idle threads exit after sixty seconds.
 */
package threading;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
  private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
  /**
   * volatile, so every thread reading it sees the latest assignment.
   */
  private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

  public static ExecutorFactory getFactory() {
    return factory;
  }

  private static class DefaultExecutorFactory implements ExecutorFactory {
    @Override
    @NonNull
    public ExecutorService create(ThreadFactory factory, RejectionPolicy policy) {
      // Always a single-thread pool.
      return newExecutor(1, factory, policy);
    }

    @SuppressLint("ThreadPoolCreation")
    @NonNull
    public ExecutorService newExecutor(int numThreads, ThreadFactory factory, RejectionPolicy policy) {
      // Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds
      // numThreads and extra tasks wait in the queue.
      ThreadPoolExecutor executor =
          new ThreadPoolExecutor(numThreads, numThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
      // Lets even core threads exit after 60 seconds idle, so an unused pool holds no threads.
      executor.allowCoreThreadTimeOut(true);
      // The wrapper hides ThreadPoolExecutor setters from callers that would cast the result.
      return Executors.unconfigurableExecutorService(executor);
    }
  }


}
