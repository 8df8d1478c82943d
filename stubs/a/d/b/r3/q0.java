package a.d.b.r3;

/**
 * Replacement for the camera library's config: an option is told apart from others by identity.
 */
public interface q0 {
  final class a<T> {
  }

  enum c_2 {
    OPTIONAL
  }
}
