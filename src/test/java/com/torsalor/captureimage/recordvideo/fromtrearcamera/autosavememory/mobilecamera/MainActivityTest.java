/*
 * Drives MainActivity under Robolectric against the camera classes in the stubs folder and checks
 * what the user would see and what gets stored. launch builds and resumes the activity, and idle
 * and await pump the main looper so posted work and IO-executor callbacks can finish. The tests
 * read results from public fields on the activity and on the shared App, from the preview bitmap's
 * pixels, and from the shadow content resolver's inserts. Timing-based tests wait on conditions
 * rather than fixed delays.
 */
package com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.d.b.b2;
import a.d.b.o2;
import a.d.b.o3;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import app.camera.callbacks.PhotoSaveTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The order matters: the request is compared as an array, and the grant results in the tests are
   * indexed by position, so index 1 is WRITE_EXTERNAL_STORAGE.
   */
  static final String[] PERMISSIONS = {CAMERA, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
  /**
   * b2.frame fills the front lens's (0) frames with this colour and the back lens's (1) frames
   * with BACK_COLOUR.
   */
  static final int FRONT_COLOUR = 0xFFE07020;
  static final int BACK_COLOUR = 0xFF2050B0;

  final App app = (App) RuntimeEnvironment.getApplication();

  MainActivity launch(boolean granted) {
    if (granted) {
      // Granting before the activity is built means it has nothing to ask for and can bind the
      // camera during setup.
      shadowOf(app).grantPermissions(PERMISSIONS);
    }
    // setup() takes the activity through create, start and resume; idle then runs whatever those
    // steps posted to the main looper.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until the condition holds, for ten seconds at most. */
  static void await(BooleanSupplier condition) throws InterruptedException {
    // At 500 tries with 20 ms each, the wait is about ten seconds. The assert that follows fails
    // the test on timeout instead of letting it go on.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      idle();
      Thread.sleep(20);
    }
    assertTrue(condition.getAsBoolean());
  }

  static boolean bound(MainActivity activity, Class<?> useCase) {
    // This throws a NullPointerException if no camera is bound yet, so call it only after binding.
    return activity.boundCamera.useCases.stream().anyMatch(useCase::isInstance);
  }

  static int icon(MainActivity activity) {
    // Reports the drawable resource the button's current image was loaded from, so the test can
    // check which icon is shown.
    return shadowOf(activity.captureButton.getDrawable()).getCreatedFromResId();
  }

  static int previewColour(MainActivity activity) {
    // Pixel (5, 5) is near the corner, away from the lens name drawn at the centre, so it reads
    // the plain fill colour.
    return ((BitmapDrawable) activity.previewView.getDrawable()).getBitmap().getPixel(5, 5);
  }

  ContentValues inserted(Uri uri) {
    // Returns the values of the first insert into that URI, or null if nothing was inserted there.
    for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
      if (insert.getUri().equals(uri)) {
        return insert.getContentValues();
      }
    }
    return null;
  }

  @Test
  public void launchBindsPhotoUseCasesToBackLens() {
    MainActivity activity = launch(true);
    assertEquals(1, activity.boundCamera.lensFacing);
    assertTrue(bound(activity, o2.class));
    assertEquals(R.drawable.ic_lens, icon(activity));
    assertEquals(BACK_COLOUR, previewColour(activity));
  }

  @Test
  public void asksForPermissionsAndStartsOnlyWhenAllAreGranted() {
    MainActivity activity = launch(false);
    assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    // A -1 (denied) for the second permission alone is enough to keep boundCamera null.
    activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, -1, 0});
    idle();
    assertNull(activity.boundCamera);

    // Grants in the shadow app as well, so the app's granted state matches the all-zero results
    // reported next.
    shadowOf(app).grantPermissions(PERMISSIONS);
    activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0, 0});
    idle();
    assertEquals(1, activity.boundCamera.lensFacing);
  }

  @Test
  public void photoIsTakenAsJpegThenStoredAndCopiedToTheGallery() throws Exception {
    MainActivity activity = launch(true);
    activity.captureButton.performClick();
    // Keeps the first output file before it is replaced, so the test can check that it is deleted
    // later.
    File shot = app.outputFile;
    await(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
    Bitmap taken = BitmapFactory.decodeFile(shot.getPath());
    // o2 writes the frame at the configured target resolution, so these sizes come from the app's
    // capture config and not from FRAME_SIZE.
    assertEquals(1000, taken.getWidth());
    assertEquals(1800, taken.getHeight());

    // The stored copy is named photo_ plus eight date digits, an underscore and six time digits.
    await(() -> app.outputFile.getName().matches("photo_\\d{8}_\\d{6}\\.jpeg"));
    assertFalse(shot.exists());
    assertEquals(app.getExternalFilesDir(null), app.outputFile.getParentFile());
    Bitmap stored = BitmapFactory.decodeFile(app.outputFile.getPath());
    assertEquals(1800, stored.getHeight());
    // Both pixels are compared as numbers within 0x030303 of each other, which allows for small
    // changes when the JPEG is decoded and encoded again.
    assertEquals(taken.getPixel(10, 10), stored.getPixel(10, 10), 0x030303);
    assertEquals(app.outputFile.getName(), inserted(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).get("_display_name"));
  }

  @Test
  public void modeSwitchBindsVideoUseCasesAndBack() {
    MainActivity activity = launch(true);
    activity.modeSwitch.setChecked(true);
    assertTrue(bound(activity, o3.class));
    assertEquals(R.drawable.ic_baseline_fiber_manual_record_24, icon(activity));
    activity.modeSwitch.setChecked(false);
    assertTrue(bound(activity, o2.class));
    assertEquals(R.drawable.ic_lens, icon(activity));
  }

  @Test
  public void recordingWritesVideoUntilStoppedThenRegistersIt() throws Exception {
    MainActivity activity = launch(true);
    activity.modeSwitch.setChecked(true);
    activity.captureButton.performClick();
    File video = app.outputFile;
    assertTrue(app.isRecording);
    assertEquals(app.getExternalFilesDir(null), video.getParentFile());
    assertTrue(video.getName().matches("\\d{8}_\\d{6}_VID\\.mp4"));
    // o3 appends one JPEG frame every 100 ms, so the file growing after its first write shows that
    // recording is still going on.
    await(() -> video.length() > 0);
    long written = video.length();
    await(() -> video.length() > written);
    // Unchecking the mode while recording must not take effect: the switch stays checked.
    activity.modeSwitch.setChecked(false);
    assertTrue(activity.modeSwitch.isChecked());

    // A second click stops the recording, and the save toast follows once o3's success callback
    // runs.
    activity.captureButton.performClick();
    await(() -> "Video saved".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(app.isRecording);
    ContentValues values = inserted(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    assertEquals(video.getName(), values.get("title"));
    assertEquals("video/mp4", values.get("mime_type"));
    assertEquals(video.getAbsolutePath(), values.get("_data"));
  }

  @Test
  public void recordingErrorClearsTheRecordingFlag() throws Exception {
    MainActivity activity = launch(true);
    activity.modeSwitch.setChecked(true);
    // Folders where the next seconds' videos would go, so the recording cannot write.
    long now = System.currentTimeMillis();
    // Covers the current second and the next two in case the clock ticks before the click. A
    // directory at the video's path makes opening the output stream fail, so o3 reports an error
    // instead of success.
    for (int second = 0; second < 3; second++) {
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(now + 1000 * second));
      new File(app.getExternalFilesDir(null), timeStamp + "_VID.mp4").mkdirs();
    }
    activity.captureButton.performClick();
    assertTrue(app.isRecording);
    await(() -> !app.isRecording);
  }

  @Test
  public void lensSwitchRebindsTheCurrentModeAndIsRemembered() {
    MainActivity activity = launch(true);
    // Runs the same lens checks in photo mode and then in video mode.
    for (boolean video : new boolean[] {false, true}) {
      activity.modeSwitch.setChecked(video);
      activity.cameraSelectorSwitch.setChecked(true);
      assertEquals(0, activity.boundCamera.lensFacing);
      assertTrue(bound(activity, video ? o3.class : o2.class));
      assertTrue(app.useFrontCamera);
      assertEquals(FRONT_COLOUR, previewColour(activity));
      activity.cameraSelectorSwitch.setChecked(false);
      assertEquals(1, activity.boundCamera.lensFacing);
      assertFalse(app.useFrontCamera);
      assertEquals(BACK_COLOUR, previewColour(activity));
    }
    activity.cameraSelectorSwitch.setChecked(true);
    // A new launch uses the same App, so the useFrontCamera value remembered there makes it bind
    // the front lens (0).
    assertEquals(0, launch(true).boundCamera.lensFacing);
  }

  static MotionEvent touch(int action, float... xs) {
    MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xs.length];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
    for (int i = 0; i < xs.length; i++) {
      pointers[i] = new MotionEvent.PointerProperties();
      // Pointer ids equal their indices, and y is fixed, so only the horizontal gap between the
      // fingers changes.
      pointers[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xs[i];
      coords[i].y = 200;
    }
    return MotionEvent.obtain(0, 0, action, xs.length, pointers, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
  }

  /** Two fingers 200 px apart spread to 300 px, where the gesture begins, then to 450 px: x1.5. */
  static void pinch(View view) {
    // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
    // second finger.
    int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 300));
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 350));
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -25, 425));
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, -25, 425));
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -25));
  }

  @Test
  public void pinchZoomsTheBoundLensInBothModes() {
    MainActivity activity = launch(true);
    // Keeps the back camera so its zoom can still be checked after the front lens is bound.
    b2 back = activity.boundCamera;
    pinch(activity.previewView);
    // f().d().b() reads the ratio kept by y1's zoom state. 1.5 lies within the back lens's range
    // of 1 to 8, so it is not clamped.
    assertEquals(1.5f, back.f().d().b(), 0.01f);

    activity.modeSwitch.setChecked(true);
    activity.cameraSelectorSwitch.setChecked(true);
    pinch(activity.previewView);
    assertEquals(1.5f, activity.cameraControl.d().b(), 0.01f);
    // Each lens keeps its own zoom, so pinching the front lens leaves the back lens at 1.5.
    assertEquals(1.5f, back.f().d().b(), 0.01f);
  }

  @Test
  public void photoSaveTargetWithoutBitmapOnlyDeletesTheEarlierFile() throws Exception {
    File earlier = app.createOutputFile();
    // With a null bitmap, the target deletes the existing output file but leaves app.outputFile
    // pointing at it.
    new PhotoSaveTarget(app).onResourceReady(null, null);
    assertFalse(earlier.exists());
    assertEquals(earlier, app.outputFile);
  }
}
