/*
 * Ends a recording started in MainActivity.toggleVideoRecording: either callback clears
 * app.isRecording, which unlocks the mode switch, and b also registers the file with the media
 * store.
 */
package app.camera.callbacks;

import a.d.b.o3;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.Toast;

import com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera.App;
import com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera.MainActivity;

public class VideoSavedCallback implements o3.e {

  public final MainActivity activity;

  public VideoSavedCallback(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Relies on app.outputFile still pointing at the file toggleVideoRecording created for this
   * recording.
   */
  @Override
  public void b(o3.g outputFileResults) {
    App app = activity.app;
    app.isRecording = false;
    // Register the recorded file with the media store.
    ContentValues values = new ContentValues(3);
    values.put("title", app.outputFile.getName());
    values.put("mime_type", "video/mp4");
    values.put("_data", app.outputFile.getAbsolutePath());
    app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    // The toast is posted to the UI thread because this runs on cameraExecutor.
    activity.runOnUiThread(() -> Toast.makeText(activity, "Video saved", Toast.LENGTH_SHORT).show());
  }

  /**
   * Only the flag is reset; the error code, message and cause are not used.
   */
  @Override
  public void a(int videoCaptureError, String message,
                      Throwable cause) {
    activity.app.isRecording = false;
  }
}
