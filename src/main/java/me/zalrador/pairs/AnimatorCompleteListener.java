package me.zalrador.pairs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells its listener once that the animation it was added to has ended, then removes itself
 * from that animator, which gets a new one for every action.
 */
public class AnimatorCompleteListener extends AnimatorListenerAdapter {

    public final ViewActionListener listener;

    public AnimatorCompleteListener(ViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        listener.onComplete();
    }
}
