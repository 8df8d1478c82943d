package a.d.b;

/**
 * Replacement for a lens's zoom state.
 */
public class q3 {
  volatile float ratio = 1f;

  public float b() {
    return ratio;
  }
}
