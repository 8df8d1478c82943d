package b.b.a.q.k;

import com.bumptech.glide.request.transition.Transition;

/**
 * Replacement for the image loader's transition: Glide's Transition.
 */
public interface b_2<R> extends Transition<R> {
}
