package a.d.b;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Replacement for the camera library's camera selector: the first camera that passes all its
 * filters.
 */
public class c2 {
  final LinkedHashSet<a2> filters;

  public c2(LinkedHashSet<a2> filters) {
    this.filters = filters;
  }

  public b2 select(List<b2> cameras) {
    for (a2 filter : filters) {
      cameras = filter.filter(cameras);
    }
    if (cameras.isEmpty()) {
      throw new IllegalArgumentException("No available camera can be found");
    }
    return cameras.get(0);
  }
}
