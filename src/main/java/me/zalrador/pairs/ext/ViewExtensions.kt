package me.zalrador.pairs.ext

import android.view.View

/**
 * Set view VISIBLE and null safe
 */
fun View?.show() {
    if (this != null) setVisibility(View.VISIBLE)
}

/**
 * Set view GONE and null safe
 */
fun View?.hide() {
    // 8 is the value of View.GONE, so the view is hidden and takes no layout space; a null
    // view is ignored.
    if (this != null) setVisibility(8)
}
