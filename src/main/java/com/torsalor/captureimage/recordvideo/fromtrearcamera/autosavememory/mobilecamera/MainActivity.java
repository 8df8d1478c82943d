/*
 * Runs a camera screen that binds either photo or video use cases to a preview according to a mode
 * switch, with a second switch choosing the lens and pinch gestures changing zoom. onCreate checks
 * permissions and waits for the camera provider, then onCameraProviderReady builds the lens
 * selector and calls one of the two bind methods. Each bind replaces boundCamera and cameraControl
 * and reinstalls the button, lens switch and touch listeners, so handlers use the latest bound
 * objects. Captures report to ImageSavedCallback or VideoSavedCallback on cameraExecutor, and
 * app.isRecording stops the mode switch from rebinding during a recording.
 */
package com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera;

import a.b.k.r;
import a.d.b.a2;
import a.d.b.b2;
import a.d.b.c2;
import a.d.b.e3;
import a.d.b.k2;
import a.d.b.o2;
import a.d.b.o3;
import a.d.b.q3;
import a.d.b.r3.d1;
import a.d.b.r3.h1;
import a.d.b.r3.q0;
import a.d.b.r3.u0;
import a.d.b.r3.x0;
import a.d.b.r3.z0;
import a.d.b.s3.f;
import a.d.b.y1;
import a.d.c.c_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.util.Size;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import app.camera.callbacks.ImageSavedCallback;
import app.camera.callbacks.PinchZoomTouchListener;
import app.camera.callbacks.ScaleTouchListener;
import app.camera.callbacks.VideoSavedCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity {

  /**
   * Single thread shared by every instance, so capture callbacks run one at a time off the UI
   * thread.
   */
  public static Executor cameraExecutor = Executors.newSingleThreadExecutor();

  /**
   * Cast in onCreate; holds the output file, recording flag and lens choice shared with the
   * callbacks.
   */
  public App app;

  public PreviewView previewView;
  public FloatingActionButton captureButton;
  public SwitchMaterial modeSwitch;
  public SwitchMaterial cameraSelectorSwitch;

  /**
   * Rebuilt before every bind from d1(0) when the front flag or lens switch is on and from d1(1)
   * otherwise; both bind methods read it.
   */
  public c2 cameraSelector;

  /**
   * Set on every bind; onScale reads through it, which works because the touch listeners are
   * installed only after a bind.
   */
  public b2 boundCamera;
  public y1 cameraControl;

  /**
   * Zoom is scaled relative to its current value: ratio times the detector's factor goes to
   * cameraControl.b, e.g. ratio 2.0 and factor 1.1 give 2.2; returning true makes the next factor
   * relative to this event.
   */
  public ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      q3 zoomState = boundCamera.f().d();
      float ratio = zoomState.b();
      float scale = detector.getScaleFactor() * ratio;
      cameraControl.b(scale);
      return true;
    }
  };


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 1 is the one passed to requestPermissions in onCreate; results come in the order
    // requested there (camera, storage, audio) and all three must be granted.
    if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

      ListenableFuture<c_2> cameraProviderFuture = c_2.c(this);
      // The listener runs on the main executor, so onCameraProviderReady and its binds run on the
      // UI thread.
      cameraProviderFuture.addListener(() -> onCameraProviderReady(cameraProviderFuture), ContextCompat.getMainExecutor(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);


    // Fetched first because binds and callbacks all read and write its fields.
    app = (App)this.getApplication();

    previewView = findViewById(R.id.camera);
    captureButton = findViewById(R.id.floatingActionTake);
    modeSwitch = findViewById(R.id.modeControl);
    cameraSelectorSwitch = findViewById(R.id.cameraSelector);

    // The checked state at launch picks the record icon; onCameraProviderReady binds the mode that
    // the switch shows.
    if (modeSwitch.isChecked()) {
      captureButton.setImageResource(R.drawable.ic_baseline_fiber_manual_record_24);
    }

    // The provider is fetched at once only when camera, storage and audio are already granted;
    // otherwise it starts from onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA)
          == PackageManager.PERMISSION_GRANTED && getApplicationContext().checkSelfPermission
          (Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED && getApplicationContext().checkSelfPermission
          (Manifest.permission.RECORD_AUDIO)
          == PackageManager.PERMISSION_GRANTED) {
        //if you already have the permission
        ListenableFuture<c_2> cameraProviderFuture = c_2.c(this);
        cameraProviderFuture.addListener(() -> onCameraProviderReady(cameraProviderFuture), ContextCompat.getMainExecutor(this));
      } else {
        requestPermissions(new String[]
            {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            }, 1);
      }
    }
  }
  /**
   * Runs once the provider future is done: picks the lens from app.useFrontCamera, binds the mode
   * the switch shows, then installs the mode listener with the same provider.
   */
  public void onCameraProviderReady(ListenableFuture<c_2> cameraProviderFuture) {
    try {
      c_2 cameraProvider = cameraProviderFuture.get();
      // Same mapping the lens toggles use: flag set gives d1(0), clear gives d1(1).
      if (app.useFrontCamera) {
        LinkedHashSet<a2> cameraFilters = new LinkedHashSet<>();
        cameraFilters.add(new d1(0));
        cameraSelector = new c2(cameraFilters);
      } else {
        LinkedHashSet<a2> cameraFilters = new LinkedHashSet<>();
        cameraFilters.add(new d1(1));
        cameraSelector = new c2(cameraFilters);
      }

      if (modeSwitch.isChecked()) {
        bindVideoUseCases(cameraProvider);
      } else {
        bindPhotoUseCases(cameraProvider);
      }
      // While app.isRecording is set the switch is flipped back and nothing is rebound;
      // VideoSavedCallback or a second button press clears the flag.
      modeSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
        if (app.isRecording) {
          modeSwitch.setChecked(!b);
          return;
        }
        if (b) {
          bindVideoUseCases(cameraProvider);
        } else {
          bindPhotoUseCases(cameraProvider);
        }
      });
    } catch (ExecutionException|InterruptedException e) {
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  public void bindPhotoUseCases(c_2 cameraProvider) {
    // Every option this method writes is stored at OPTIONAL priority.
    q0.c_2 optionPriority = q0.c_2.OPTIONAL;

    cameraProvider.d();

    e3 preview = new e3.b_2()
        .c();

    k2.b_2 imageAnalysisBuilder = new k2.b_2(h1.C());
    // Throws if options z0.b and z0.d are both set; the capture and video builders below repeat
    // this check.
    if (imageAnalysisBuilder.a_4.b(z0.b, null) != null && imageAnalysisBuilder.a_4.b(z0.d, null) != null) {
      throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
    }
    k2 imageAnalysis = new k2(imageAnalysisBuilder.b());

    o2.e imageCaptureBuilder = new o2.e(h1.C());
    // Stored under z0.d, the key the check below and the rational read, so 1000 by 1800 gives s_2
    // a 1000:1800 rational.
    Size targetSize = new Size(1000, 1800);
    imageCaptureBuilder.a_4.E(z0.d, optionPriority, targetSize);
    int rotation = getWindowManager().getDefaultDisplay().getRotation();
    // Display rotation read at bind time; it changes only when the use cases are bound again.
    imageCaptureBuilder.a_4.E(z0.c, optionPriority, rotation);
    if (imageCaptureBuilder.a_4.b(z0.b, null) != null && imageCaptureBuilder.a_4.b(z0.d, null) != null) {
      throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
    }
    // An explicit u0.y format wins and then u0.x must be unset; with only u0.x set YUV_420_888 is
    // used; with neither, JPEG.
    Integer bufferFormat = imageCaptureBuilder.a_4.b(u0.y, null);
    if (bufferFormat != null) {
      Preconditions.checkArgument(imageCaptureBuilder.a_4.b(u0.x, null) == null, "Cannot set buffer format with CaptureProcessor defined.");
      imageCaptureBuilder.a_4.E(x0.a_4, optionPriority, bufferFormat);
    } else if (imageCaptureBuilder.a_4.b(u0.x, null) != null) {
      imageCaptureBuilder.a_4.E(x0.a_4, optionPriority, ImageFormat.YUV_420_888);
    } else {
      imageCaptureBuilder.a_4.E(x0.a_4, optionPriority, ImageFormat.JPEG);
    }
    o2 imageCapture = new o2(imageCaptureBuilder.b());
    Size aspectSize = imageCaptureBuilder.a_4.b(z0.d, null);
    if (aspectSize != null) {
      imageCapture.s_2 = new Rational(aspectSize.getWidth(), aspectSize.getHeight());
    }
    // u0.z defaults to 2 when absent, and any value below 1 is rejected.
    Preconditions.checkArgument(imageCaptureBuilder.a_4.b(u0.z, 2).intValue() >= 1, "Maximum outstanding image count must be at least 1");
    Preconditions.checkNotNull(imageCaptureBuilder.a_4.b(f.o, r.i.y0()), "The IO executor can't be null");
    // Flash mode is checked only if present; values other than 0, 1 and 2 throw.
    if (imageCaptureBuilder.a_4.e(u0.v)) {
      int flashMode = imageCaptureBuilder.a_4.c(u0.v).intValue();
      if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
        throw new IllegalArgumentException("The flash mode is not allowed to set: " + flashMode);
      }
    }

    preview.B(previewView.getSurfaceProvider());

    // The camera just bound, and its control kept for pinch zoom.
    boundCamera = cameraProvider.a(this, cameraSelector, preview, imageAnalysis, imageCapture);
    // Both fields are overwritten on each bind, so onScale acts on the most recent camera.
    cameraControl = boundCamera.f();

    captureButton.setImageResource(R.drawable.ic_lens);
    // Each click captures with this call's imageCapture; a later bind replaces the listener with
    // its own instance.
    captureButton.setOnClickListener(v -> takePhoto(imageCapture, v));
    // In photo mode a lens change rebinds photo use cases; bindVideoUseCases swaps in the video
    // handler.
    cameraSelectorSwitch.setOnCheckedChangeListener((compoundButton, b) -> onPhotoLensToggled(cameraProvider, compoundButton, b));
    final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, scaleListener);
    // A new detector per bind, sharing scaleListener; this listener replaces any earlier one on
    // the preview.
    this.previewView.setOnTouchListener(new ScaleTouchListener(scaleDetector));
  }

  @SuppressLint("ClickableViewAccessibility")
  public void bindVideoUseCases(c_2 cameraProvider) {
    cameraProvider.d();

    e3 preview = new e3.b_2()
        .c();

    o3.b_2 videoCaptureBuilder = new o3.b_2(h1.C());
    int rotation = getWindowManager().getDefaultDisplay().getRotation();
    // Only rotation is set for video, at OPTIONAL priority as in the photo bind.
    videoCaptureBuilder.a_4.E(z0.c, q0.c_2.OPTIONAL, rotation);
    if (videoCaptureBuilder.a_4.b(z0.b, null) != null && videoCaptureBuilder.a_4.b(z0.d, null) != null) {
      throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
    }
    o3 videoCapture = new o3(videoCaptureBuilder.b());

    preview.B(previewView.getSurfaceProvider());
    // The camera just bound, and its control kept for pinch zoom, as in the photo bind.
    boundCamera = cameraProvider.a(this, cameraSelector, preview, videoCapture);
    cameraControl = boundCamera.f();

    captureButton.setImageResource(R.drawable.ic_baseline_fiber_manual_record_24);
    // One button starts and stops recording, both against this bind's videoCapture.
    captureButton.setOnClickListener(v -> toggleVideoRecording(videoCapture, v));
    cameraSelectorSwitch.setOnCheckedChangeListener((compoundButton, b) -> onVideoLensToggled(cameraProvider, compoundButton, b));

    final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, scaleListener);
    this.previewView.setOnTouchListener(new PinchZoomTouchListener(scaleDetector));
  }

  /**
   * Returns true for every event, so the preview gets only pinch handling.
   */
  public static boolean handlePhotoPreviewTouch(ScaleGestureDetector scaleDetector, View v, MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    return true;
  }

  /**
   * Same as handlePhotoPreviewTouch; PinchZoomTouchListener uses it in video mode.
   */
  public static boolean handleVideoPreviewTouch(ScaleGestureDetector scaleDetector, View v, MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    return true;
  }


  /**
   * createOutputFile sets app.outputFile before capture, because ImageSavedCallback loads that
   * file and PhotoSaveTarget then deletes it and writes a timestamped copy.
   */
  public void takePhoto(o2 imageCapture, View view) {

    File photoFile = null;
    try {
      photoFile = app.createOutputFile();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // ImageSavedCallback runs on the camera executor and shows its toast on the UI thread.
    imageCapture.V(new o2.n(photoFile, null, null, null, null, null), cameraExecutor, new ImageSavedCallback(this));
  }

  /**
   * The checked state picks d1(0) and sets app.useFrontCamera so onCameraProviderReady reuses the
   * lens later; the flag is written after the rebind, which reads only cameraSelector.
   */
  public void onPhotoLensToggled(c_2 cameraProvider, CompoundButton compoundButton, boolean b) {
    if (b) {
      LinkedHashSet<a2> cameraFilters = new LinkedHashSet<>();
      cameraFilters.add(new d1(0));
      cameraSelector = new c2(cameraFilters);
      bindPhotoUseCases(cameraProvider);
      app.useFrontCamera = true;
    } else {
      LinkedHashSet<a2> cameraFilters = new LinkedHashSet<>();
      cameraFilters.add(new d1(1));
      cameraSelector = new c2(cameraFilters);
      bindPhotoUseCases(cameraProvider);
      app.useFrontCamera = false;
    }
  }

  /**
   * On stop it calls videoCapture.J() and clears the flag; on start it sets the flag first,
   * locking the mode switch, then records into <yyyyMMdd_HHmmss>_VID.mp4 in the external files
   * dir.
   */
  public void toggleVideoRecording(o3 videoCapture, View view) {
    if (app.isRecording) {
      videoCapture.J();
      app.isRecording = false;
    } else {
      app.isRecording = true;
      File videoFile = null;
      File dir = app.getExternalFilesDir(null);
      // If the directory neither exists nor can be created, videoFile stays null.
      boolean isInitiated = dir.exists() || dir.mkdirs();
      if (isInitiated) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Kept in app.outputFile because VideoSavedCallback registers that path with the media
        // store.
        app.outputFile = new File(dir, timeStamp + "_VID.mp4");

        try {
          app.outputFile.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }

        videoFile = app.outputFile;
      }

      // The callbacks run on cameraExecutor and reset app.isRecording.
      videoCapture.I(new o3.f(videoFile, null, null, null, null, null), cameraExecutor, new VideoSavedCallback(this));
    }
  }

  /**
   * Same as onPhotoLensToggled, with the same d1 mapping and flag, but it rebinds video use cases.
   */
  public void onVideoLensToggled(c_2 cameraProvider, CompoundButton compoundButton, boolean b) {
    if (b) {
      LinkedHashSet<a2> cameraFilters = new LinkedHashSet<>();
      cameraFilters.add(new d1(0));
      cameraSelector = new c2(cameraFilters);
      bindVideoUseCases(cameraProvider);
      app.useFrontCamera = true;
    } else {
      LinkedHashSet<a2> cameraFilters = new LinkedHashSet<>();
      cameraFilters.add(new d1(1));
      cameraSelector = new c2(cameraFilters);
      bindVideoUseCases(cameraProvider);
      app.useFrontCamera = false;
    }
  }

}
