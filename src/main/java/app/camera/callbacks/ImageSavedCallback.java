package app.camera.callbacks;

import a.d.b.o2;

import android.widget.Toast;

import com.bumptech.glide.Glide;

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
    // Posted to the UI thread because the callback runs on the camera executor; the written photo
    // is then handed to PhotoSaveTarget as a bitmap.
    activity.runOnUiThread(() -> {
      Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
      Glide.with(activity).asBitmap().load(activity.app.outputFile).into(new PhotoSaveTarget(activity.app));
    });
  }
}
