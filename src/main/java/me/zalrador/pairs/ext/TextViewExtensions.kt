/*
 * Applies a text appearance resource to a TextView, passing the context only on API levels below
 * M.
 */
package me.zalrador.pairs.ext

import android.content.Context
import android.os.Build
import android.widget.TextView

/**
 * For BC
 */
fun TextView.applyTextAppearance(context: Context, resId: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        setTextAppearance(context, resId)
    } else {
        setTextAppearance(resId)
    }
}
