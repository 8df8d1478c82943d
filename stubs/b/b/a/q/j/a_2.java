package b.b.a.q.j;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.b.a.q.k.b_2;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Replacement for the image loader's custom target: Glide's CustomTarget, handing its calls on to
 * h and d.
 */
public abstract class a_2 extends CustomTarget<Bitmap> {
  public abstract void h(Drawable placeholder);

  public abstract void d(Object resource, b_2<Bitmap> transition);

  @Override
  public void onLoadCleared(Drawable placeholder) {
    h(placeholder);
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    d(resource, transition::transition);
  }
}
