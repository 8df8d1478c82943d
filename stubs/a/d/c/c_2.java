package a.d.c;

import a.d.b.b2;
import a.d.b.c2;
import a.d.b.p3;
import a.d.b.r3.b2.k.e;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import b.c.b.a.a.a_2;

import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the camera provider. Its camera device is a stand-in with two lenses, front (0)
 * and back (1), each with its own zoom range.
 */
public class c_2 {
  final List<b2> cameras = Arrays.asList(new b2(0, 4f), new b2(1, 8f));

  public static e<c_2> c(Context context) {
    a_2<c_2> provider = new a_2<>();
    provider.complete(new c_2());
    return new e<>(provider);
  }

  /**
   * Binds the use cases to the camera that the selector picks and returns that camera.
   */
  public b2 a(LifecycleOwner owner, c2 selector, p3... useCases) {
    b2 camera = selector.select(cameras);
    camera.bind(useCases);
    return camera;
  }

  public void d() {
    for (b2 camera : cameras) {
      camera.unbind();
    }
  }
}
