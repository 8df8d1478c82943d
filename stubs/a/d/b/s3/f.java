package a.d.b.s3;

import a.d.b.r3.q0;

import java.util.concurrent.Executor;

/**
 * Replacement for the camera library's IO options.
 */
public interface f {
  q0.a<Executor> o = new q0.a<>(); // IO executor
}
