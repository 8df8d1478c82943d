/*
 * Process-wide state shared by MainActivity and the capture callbacks (last bitmap, current output
 * file, recording flag, lens choice), kept across activity recreation.
 */
package com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class App extends Application {
  public Bitmap lastBitmap;
  public File outputFile;

  public boolean isRecording = false;
  public boolean useFrontCamera = false;

  /**
   * Makes Photo_<timestamp>_<generated>.jpeg in the app's external Pictures dir, stores it in
   * outputFile and returns it; a null dir makes createTempFile use the system temp dir.
   */
  public File createOutputFile() throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
        .format(new Date());
    String imageFileName = "Photo_" + timeStamp + "_";
    outputFile = File.createTempFile(
        imageFileName,
        ".jpeg",
        getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    );
    return outputFile;
  }
}
