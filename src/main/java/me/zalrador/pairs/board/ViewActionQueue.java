package me.zalrador.pairs.board;

import java.util.ArrayDeque;
import java.util.Queue;

import me.zalrador.pairs.ViewActionListener;

/**
 * Runs submitted view actions one at a time: an action runs at once when none is running,
 * otherwise it waits until the running one calls {@link #onComplete()}.
 */
public class ViewActionQueue implements ViewActionListener {

    public final Queue<Runnable> actions = new ArrayDeque<>();
    public boolean running;

    public void submit(Runnable action) {
        actions.add(action);
        if (!running) {
            runNext();
        }
    }

    @Override
    public void onComplete() {
        running = false;
        runNext();
    }

    public final void runNext() {
        Runnable action = actions.poll();
        if (action != null) {
            running = true;
            action.run();
        }
    }
}
