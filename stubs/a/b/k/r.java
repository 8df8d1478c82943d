package a.b.k;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Replacement for the camera library's shared IO executor.
 */
public class r {
  public static class i {
    static final Executor IO_EXECUTOR = Executors.newCachedThreadPool();

    public static Executor y0() {
      return IO_EXECUTOR;
    }
  }
}
