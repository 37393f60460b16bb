package me.zalrador.pairs.ext;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ViewExtensionsKt {

    /**
     * Set view VISIBLE and null safe
     */
    public static final void show(@Nullable View $this$show) {
        if ($this$show != null) $this$show.setVisibility(View.VISIBLE);
    }

    /**
     * Set view GONE and null safe
     */
    public static final void hide(@Nullable View $this$hide) {
        // 8 is the value of View.GONE, so the view is hidden and takes no layout space; a null
        // view is ignored.
        if ($this$hide != null) $this$hide.setVisibility(8);
    }
}
