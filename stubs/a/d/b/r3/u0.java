package a.d.b.r3;

/**
 * Replacement for the camera library's image capture options.
 */
public interface u0 {
  q0.a<Integer> v = new q0.a<>(); // flash mode
  q0.a<Object> x = new q0.a<>(); // capture processor
  q0.a<Integer> y = new q0.a<>(); // buffer format
  q0.a<Integer> z = new q0.a<>(); // maximum outstanding images
}
