/*
 * Fans several completion signals into one: each onComplete counts down a latch, and the wrapped
 * listener is called once the count reaches zero.
 */
package me.zalrador.pairs;

import java.util.concurrent.CountDownLatch;

/**
 * Will pass {@link #onComplete()} event when children pass their events too
 */
public class CompositeViewActionListener implements ViewActionListener {

    public final ViewActionListener listener;
    public CountDownLatch latch;

    public CompositeViewActionListener(ViewActionListener listener, int actionCount) {
        this.listener = listener;
        latch = new CountDownLatch(actionCount);
    }

    @Override
    public void onComplete() {
        latch.countDown();
        // Once the count is zero, countDown has no effect, so any extra call forwards again.
        if (latch.getCount() == 0) {
            listener.onComplete();
        }
    }
}
