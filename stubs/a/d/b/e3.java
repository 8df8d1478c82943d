package a.d.b;

import a.d.b.r3.h1;

import android.graphics.Bitmap;

import java.util.function.Consumer;

/**
 * Replacement for the preview: hands its surface provider the bound lens's frame when it is bound
 * and when the lens zooms.
 */
public class e3 extends p3 {
  Consumer<Bitmap> surfaceProvider;

  e3(h1 config) {
    super(config);
  }

  public void B(Consumer<Bitmap> surfaceProvider) {
    this.surfaceProvider = surfaceProvider;
    update();
  }

  @Override
  void update() {
    if (camera != null && surfaceProvider != null) {
      surfaceProvider.accept(camera.frame(b2.FRAME_SIZE));
    }
  }

  public static class b_2 {
    public e3 c() {
      return new e3(h1.C());
    }
  }
}
