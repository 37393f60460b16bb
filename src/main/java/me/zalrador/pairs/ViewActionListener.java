/*
 * Callback with a single method, called when a view action such as a card animation finishes.
 */
package me.zalrador.pairs;

public interface ViewActionListener {
    void onComplete();
}
