/*
 * Static hooks for the start, finish and failure of card loading; each call only writes a debug
 * log line tagged DMSO, with the elapsed seconds for finish and failure.
 */
package me.zalrador.pairs.analytics

import android.util.Log

class CardsAnalytics{
    companion object {

        @JvmStatic
        fun trackLoadingStarted() {
            Log.d("DMSO", "CardsAnalytics.trackLoadingStarted()")
        }

        @JvmStatic
        fun trackLoadingFinished(seconds: Long) {
            Log.d("DMSO", "CardsAnalytics.trackLoadingFinished(seconds = [${seconds}])")
        }

        @JvmStatic
        fun trackLoadingFailed(seconds: Long) {
            Log.d("DMSO", "CardsAnalytics.trackLoadingFailed(seconds = [${seconds}])")
        }
    }
}
