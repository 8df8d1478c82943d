package a.j.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Replacement for the compat library's context helpers: hands on to androidx.core's ContextCompat.
 */
public class a_2 {
  public static Executor e(Context context) {
    return ContextCompat.getMainExecutor(context);
  }
}
