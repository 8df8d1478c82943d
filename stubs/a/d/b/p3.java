package a.d.b;

import a.b.k.r;
import a.d.b.r3.h1;
import a.d.b.s3.f;

import java.util.concurrent.Executor;

/**
 * Replacement for the camera library's use case: its options and the camera it is bound to.
 */
public abstract class p3 {
  final h1 config;
  b2 camera;

  p3(h1 config) {
    this.config = config;
  }

  Executor ioExecutor() {
    return config.b(f.o, r.i.y0());
  }

  /**
   * Called when the use case is bound and when its camera zooms.
   */
  void update() {
  }

  /**
   * A use case's builder: its options, a_4, become its config.
   */
  public static class a {
    public final h1 a_4;

    public a(h1 a_4) {
      this.a_4 = a_4;
    }

    public h1 b() {
      return a_4;
    }
  }
}
