/*
 * Touch listener that bindVideoUseCases puts on the preview; it passes each event to its scale
 * detector through MainActivity.handleVideoPreviewTouch.
 */
package app.camera.callbacks;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera.MainActivity;

public final class PinchZoomTouchListener implements View.OnTouchListener {
  public final ScaleGestureDetector scaleDetector;

  public PinchZoomTouchListener(ScaleGestureDetector scaleDetector) {
    this.scaleDetector = scaleDetector;
  }

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    // Always true, so the preview consumes every touch.
    return MainActivity.handleVideoPreviewTouch(scaleDetector, v, event);
  }
}
