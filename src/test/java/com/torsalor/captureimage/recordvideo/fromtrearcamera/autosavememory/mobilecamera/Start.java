package com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start, not a test: runs the app in Robolectric as a phone starts it (the manifest's launcher
 * activity, through App), grants what it asks for as a user tapping Allow would, and saves the
 * window as a PNG. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    // The launcher activity is taken from the manifest instead of naming MainActivity, as a phone
    // would find it.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    // The request that the activity made during setup is answered exactly as asked, with every
    // result granted.
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    shadowOf(app).grantPermissions(request.requestedPermissions);
    int[] granted = new int[request.requestedPermissions.length];
    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    // Runs the binding and the first preview frame before the window is drawn.
    shadowOf(Looper.getMainLooper()).idle();

    View window = activity.getWindow().getDecorView();
    // The size is that of the decor view in Robolectric's default display.
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screen));
    // Relative to the working directory, which under Maven is the project folder.
    File png = new File("target/start.png").getAbsoluteFile();
    try (FileOutputStream out = new FileOutputStream(png)) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("The camera screen is saved as " + png);
  }
}
