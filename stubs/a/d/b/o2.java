package a.d.b;

import a.d.b.r3.h1;
import a.d.b.r3.z0;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Rational;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Replacement for image capture: writes the bound lens's frame, at the target resolution, as a JPEG
 * into the output file on the IO executor, then calls back on the given executor.
 */
public class o2 extends p3 {
  public Rational s_2;

  public o2(h1 config) {
    super(config);
  }

  public void V(n options, Executor executor, m callback) {
    b2 lens = camera;
    Size size = config.b(z0.d, b2.FRAME_SIZE);
    ioExecutor().execute(() -> {
      try (OutputStream out = new FileOutputStream(options.file)) {
        lens.frame(size).compress(Bitmap.CompressFormat.JPEG, 95, out);
      } catch (IOException failure) {
        Log.e("o2", "The photo was not written", failure);
        return;
      }
      executor.execute(callback::a);
    });
  }

  public static class e extends p3.a {
    public e(h1 options) {
      super(options);
    }
  }

  /**
   * Output options; the app writes to a file only, so the other targets are not kept.
   */
  public static class n {
    final File file;

    public n(File file, Object contentResolver, Object uri, Object contentValues, Object outputStream, Object metadata) {
      this.file = file;
    }
  }

  public interface m {
    void a();
  }
}
