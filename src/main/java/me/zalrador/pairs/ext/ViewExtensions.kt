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
    if (this != null) setVisibility(View.GONE)
}
