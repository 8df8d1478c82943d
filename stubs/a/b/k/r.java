package a.b.k;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Replacement for the compat library's argument checks and its shared IO executor.
 */
public class r {
  public static class i {
    static final Executor IO_EXECUTOR = Executors.newCachedThreadPool();

    public static void j(boolean check, String message) {
      if (!check) {
        throw new IllegalArgumentException(message);
      }
    }

    public static <T> T o(T value, String message) {
      if (value == null) {
        throw new NullPointerException(message);
      }
      return value;
    }

    public static Executor y0() {
      return IO_EXECUTOR;
    }
  }
}
