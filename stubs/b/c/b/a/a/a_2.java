package b.c.b.a.a;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Replacement for a future that takes listeners: the platform's CompletableFuture.
 */
public class a_2<V> extends CompletableFuture<V> {
  /**
   * Runs the listener on the executor once the future is done, whether it succeeded or failed.
   */
  public void a(Runnable listener, Executor executor) {
    whenCompleteAsync((value, failure) -> listener.run(), executor);
  }
}
