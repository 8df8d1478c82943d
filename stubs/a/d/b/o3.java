package a.d.b;

import a.d.b.r3.h1;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Replacement for video capture. The phone's video encoder is a device: the stand-in writes the
 * bound lens's frames, one JPEG picture every 100 ms, into the output file until J().
 */
public class o3 extends p3 {
  volatile boolean recording;

  public o3(h1 config) {
    super(config);
  }

  public void I(f options, Executor executor, e callback) {
    b2 lens = camera;
    recording = true;
    ioExecutor().execute(() -> {
      try (OutputStream out = new FileOutputStream(options.file)) {
        while (recording) {
          lens.frame(b2.FRAME_SIZE).compress(Bitmap.CompressFormat.JPEG, 80, out);
          Thread.sleep(100);
        }
        executor.execute(() -> callback.b(new g()));
      } catch (Exception cause) {
        executor.execute(() -> callback.a(1, "The video was not written: " + cause, cause));
      }
    });
  }

  public void J() {
    recording = false;
  }

  public static class b_2 extends p3.a {
    public b_2(h1 options) {
      super(options);
    }
  }

  /**
   * Output options; the app writes to a file only, so the other targets are not kept.
   */
  public static class f {
    final File file;

    public f(File file, Object contentResolver, Object uri, Object contentValues, Object outputStream, Object metadata) {
      this.file = file;
    }
  }

  public static class g {
  }

  public interface e {
    void b(g outputFileResults);

    void a(int videoCaptureError, String message, Throwable cause);
  }
}
