/*
 * Touch listener that bindPhotoUseCases puts on the preview; it passes each event to its scale
 * detector through MainActivity.handlePhotoPreviewTouch.
 */
package app.camera.callbacks;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera.MainActivity;

public final class ScaleTouchListener implements View.OnTouchListener {
  public final ScaleGestureDetector scaleDetector;

  public ScaleTouchListener(ScaleGestureDetector scaleDetector) {
    this.scaleDetector = scaleDetector;
  }
  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    // Always true, so the preview consumes every touch.
    return MainActivity.handlePhotoPreviewTouch(scaleDetector, v, event);
  }
}
