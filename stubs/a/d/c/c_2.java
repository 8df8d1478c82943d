package a.d.c;

import a.d.b.b2;
import a.d.b.c2;
import a.d.b.p3;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the camera provider. Its camera device is a stand-in with two lenses, front (0)
 * and back (1), each with its own zoom range.
 */
public class c_2 {
  final List<b2> cameras = Arrays.asList(new b2(0, 4f), new b2(1, 8f));

  public static ListenableFuture<c_2> c(Context context) {
    return Futures.immediateFuture(new c_2());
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
