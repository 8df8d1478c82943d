package a.d.b.r3;

import a.d.b.a2;
import a.d.b.b2;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the camera library's lens filter: keeps the cameras whose lens faces the given
 * way (0 front, 1 back).
 */
public class d1 implements a2 {
  final int lensFacing;

  public d1(int lensFacing) {
    this.lensFacing = lensFacing;
  }

  @Override
  public List<b2> filter(List<b2> cameras) {
    List<b2> kept = new ArrayList<>();
    for (b2 camera : cameras) {
      if (camera.lensFacing == lensFacing) {
        kept.add(camera);
      }
    }
    return kept;
  }
}
