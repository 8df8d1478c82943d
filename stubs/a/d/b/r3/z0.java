package a.d.b.r3;

import android.util.Size;

/**
 * Replacement for the camera library's image output options.
 */
public interface z0 {
  q0.a<Integer> b = new q0.a<>(); // target aspect ratio
  q0.a<Integer> c = new q0.a<>(); // target rotation
  q0.a<Size> d = new q0.a<>(); // target resolution
}
