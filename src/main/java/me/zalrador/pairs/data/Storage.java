/*
 * Load-and-save contract for one value; load may return null.
 */
package me.zalrador.pairs.data;

import android.support.annotation.Nullable;

public interface Storage<T> {
    @Nullable
    T load();

    void save(T data);
}
