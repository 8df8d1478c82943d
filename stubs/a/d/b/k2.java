package a.d.b;

import a.d.b.r3.h1;

/**
 * Replacement for image analysis. The app binds it with no analyzer, so it takes no frames.
 */
public class k2 extends p3 {
  public k2(h1 config) {
    super(config);
  }

  public static class b_2 extends p3.a {
    public b_2(h1 options) {
      super(options);
    }
  }
}
