package app.camera.callbacks;

import a.d.b.o2;

import android.widget.Toast;

import com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera.MainActivity;

/**
 * Shows a toast once the capture use case reports the photo as written.
 */
public class ImageSavedCallback implements o2.m  {

  public final MainActivity activity;

  public ImageSavedCallback(MainActivity activity) {
    this.activity = activity;
  }

  public void a() {
    Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
  }
}
