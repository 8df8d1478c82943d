package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.function.Consumer;

/**
 * Replacement for the camera library's preview view: shows the frames that the bound preview hands
 * it.
 */
public class PreviewView extends ImageView {
  /**
   * The library's PreviewView is a FrameLayout. This one is an ImageView that shows each bitmap it
   * is handed.
   */
  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.CENTER_CROP);
  }

  public Consumer<Bitmap> getSurfaceProvider() {
    return this::setImageBitmap;
  }
}
