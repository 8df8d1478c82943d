package app.camera.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Glide target that receives a loaded bitmap and writes it into app-private storage as a
 * JPEG.
 */
public class PhotoSaveTarget extends CustomTarget<Bitmap> {

  public final App app;

  @Override
  public void onLoadCleared(Drawable placeholder) {

  }

  @Override
  public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
    app.lastBitmap = bitmap;

    // Removes the file currently held in app.outputFile before any check, so a null bitmap still
    // deletes the earlier output.
    app.outputFile.delete();

    if (app.lastBitmap == null) {
      return;
    }

    // Create path to where we will store the file.
    File dir = app.getExternalFilesDir(null);
    // If the directory neither exists nor can be created, nothing is written and outputFile still
    // points at the deleted file.
    boolean isInitiated = dir.exists() || dir.mkdirs();
    if (!isInitiated) {
      return;
    }

    // Name the saved image after the current date and time.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    // Second-resolution name, so two saves within the same second reuse one file.
    app.outputFile = new File(dir, "photo_" + timeStamp + ".jpeg");

    try {
      app.outputFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Write the data from the bitmap to a file as a jpeg.
    try {
      FileOutputStream out = new FileOutputStream(app.outputFile);
      // Quality 100 is the maximum the JPEG encoder accepts.
      app.lastBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
      // Also copies the image into the shared gallery, titled with the file name.
      MediaStore.Images.Media.insertImage(app.getContentResolver(), app.outputFile.getAbsolutePath(), app.outputFile.getName(), app.outputFile.getName());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public PhotoSaveTarget(App app) {
    this.app = app;
  }
}
