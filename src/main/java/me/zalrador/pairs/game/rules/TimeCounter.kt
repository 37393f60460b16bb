/*
 * Runs a once-per-second clock while the game is started and not finished. apply starts or stops
 * it as the game state changes, and isActive records whether a task is scheduled so each step
 * happens only once.
 */
package me.zalrador.pairs.game.rules

import java.util.Timer
import java.util.TimerTask
import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class TimeCounter : Rule {

    private var isActive = false
    /**
     * The timer fields are excluded from Java serialization, while isActive is not.
     */
    @Transient
    private var timer: Timer? = null
    @Transient
    private var timerTask: TimerTask? = null

    override fun isApplicable(game: Game) = shouldStart(game) || shouldStop(game)

    override fun apply(game: Game, listener: Listener?) {
        if (shouldStart(game)) {
            startTimer(game)
            isActive = true
        }
        if (shouldStop(game)) {
            stopTimer()
            isActive = false
        }
    }

    fun shouldStart(game: Game) = game.isStarted && !game.isFinished && !isActive

    fun shouldStop(game: Game) = (!game.isStarted || game.isFinished) && isActive

    fun startTimer(game: Game) {
        // The Timer is made once and reused, and each start schedules a new task on it.
        if (timer == null) timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                game.elapsedTime++
                game.players.forEach { it.score = game.elapsedTime.toInt() }
            }
        }
        // The first tick runs at once, then one runs every 1000 ms.
        timer!!.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    fun stopTimer() {
        timerTask!!.cancel()
    }

}
