package a.d.b.r3;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the camera library's mutable options bundle.
 */
public class h1 {
  final Map<q0.a<?>, Object> options = new HashMap<>();

  public static h1 C() {
    return new h1();
  }

  /**
   * Ignores priority, unlike the camera library, which keeps values per priority.
   */
  public <T> void E(q0.a<T> option, q0.c_2 priority, T value) {
    options.put(option, value);
  }

  @SuppressWarnings("unchecked")
  public <T> T b(q0.a<T> option, T defaultValue) {
    return e(option) ? (T) options.get(option) : defaultValue;
  }

  public <T> T c(q0.a<T> option) {
    if (!e(option)) {
      throw new IllegalArgumentException("Option does not exist");
    }
    return b(option, null);
  }

  public boolean e(q0.a<?> option) {
    return options.containsKey(option);
  }
}
