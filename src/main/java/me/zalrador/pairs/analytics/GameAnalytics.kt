/*
 * Static hooks for game start and finish; each call only writes a debug log line tagged DMSO with
 * the game type, and adds the elapsed time on finish.
 */
package me.zalrador.pairs.analytics

import android.util.Log
import me.zalrador.pairs.game.Type

class GameAnalytics{
    companion object {

        @JvmStatic
        fun trackGameStarted(type: Type){
            Log.d("DMSO", "GameAnalytics.trackGameStarted(type = [${type}])")

        }

        @JvmStatic
        fun trackGameFinished(elapsedTime: Long, type: Type){
            Log.d("DMSO", "GameAnalytics.trackGameFinished(elapsedTime = [${elapsedTime}], type = [${type}])")

        }
    }
}
