package a.d.b;

/**
 * Replacement for a camera's control: the zoom of its lens, kept within the lens's range.
 */
public class y1 {
  final b2 camera;
  final q3 zoom = new q3();

  y1(b2 camera) {
    this.camera = camera;
  }

  public void b(float ratio) {
    zoom.ratio = Math.max(1f, Math.min(ratio, camera.maxZoom));
    camera.update();
  }

  public q3 d() {
    return zoom;
  }
}
