package a.d.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement for a bound camera. The lens is a stand-in: its frames are plain pictures that it
 * makes itself, in its own colour with its name, the name drawn larger as it zooms in.
 */
public class b2 {
  public static final Size FRAME_SIZE = new Size(480, 640);

  public final int lensFacing;
  public final List<p3> useCases = new ArrayList<>();
  final float maxZoom;
  final y1 control = new y1(this);

  public b2(int lensFacing, float maxZoom) {
    this.lensFacing = lensFacing;
    this.maxZoom = maxZoom;
  }

  public y1 f() {
    return control;
  }

  public Bitmap frame(Size size) {
    Bitmap frame = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(frame);
    canvas.drawColor(lensFacing == 0 ? 0xFFE07020 : 0xFF2050B0);
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(size.getWidth() / 8f * control.d().b());
    canvas.drawText(lensFacing == 0 ? "front" : "back", size.getWidth() / 2f, size.getHeight() / 2f, paint);
    return frame;
  }

  public void bind(p3... added) {
    for (p3 useCase : added) {
      useCase.camera = this;
    }
    Collections.addAll(useCases, added);
    update();
  }

  public void unbind() {
    for (p3 useCase : useCases) {
      useCase.camera = null;
    }
    useCases.clear();
  }

  void update() {
    for (p3 useCase : useCases) {
      useCase.update();
    }
  }
}
