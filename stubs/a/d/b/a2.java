package a.d.b;

import java.util.List;

/**
 * Replacement for the camera library's camera filter.
 */
public interface a2 {
  List<b2> filter(List<b2> cameras);
}
