package a.d.b.r3.b2.k;

import b.c.b.a.a.a_2;

/**
 * Replacement for the camera library's future chain: completes as the future that it wraps, b_4.
 */
public class e<V> extends a_2<V> {
  public final a_2<V> b_4;

  public e(a_2<V> b_4) {
    this.b_4 = b_4;
    b_4.whenComplete((value, failure) -> {
      if (failure == null) {
        complete(value);
      } else {
        completeExceptionally(failure);
      }
    });
  }
}
