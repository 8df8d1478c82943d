package a.d.b.r3;

/**
 * Replacement for the camera library's image input options.
 */
public interface x0 {
  q0.a<Integer> a_4 = new q0.a<>(); // input format, an ImageFormat
}
