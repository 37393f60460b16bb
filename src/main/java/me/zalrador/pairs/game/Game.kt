/*
 * Runs one round of the pairs game: create asks the repository for cards via requestCardPairs with
 * 6 and hands the built game to the callback. Play moves through select, which flags a card, and
 * applyRules, which runs the spec's rules against the shared card and player state. Setters for
 * time, start and finish push each change to the listener, and the rules also get the listener to
 * report their effects.
 */
package me.zalrador.pairs.game

import android.util.Log
import me.zalrador.pairs.data.CardRepository

class Game(val id: Long, private val spec: Spec, val cards: List<Card>) {

    interface Callback {
        fun onGameCreated(game: Game)
        fun onError()
    }

    companion object {

        val TAG = Game::class.java.simpleName

        fun create(spec: Spec, cardRepository: CardRepository, callback: Game.Callback) {
            cardRepository.requestCardPairs(6, object : CardRepository.Callback {
                override fun onCardsPrepared(cards: List<Card>) {
                    // The id is the creation time in milliseconds, and Score equality rests on it.
                    val game = Game(System.currentTimeMillis(), spec, cards)
                    callback.onGameCreated(game)
                }

                override fun onError() {
                    callback.onError()
                }
            })
        }
    }

    var elapsedTime: Long = 0L
        set(value) {
            field = value
            listener?.onTimerUpdate(value)
        }
    var isStarted: Boolean = true
        set(value) {
            field = value
            // Every assignment reruns the rules, but the start event fires only when the value is
            // true.
            if (value) listener?.onGameStart(cards)
            applyRules()
        }
    val players = spec.players
    val type: Type
        get() = spec.gameType
    var isFinished: Boolean = false
        set(value) {
            field = value
            if (value) listener?.onGameFinish(this)
        }

    @Transient var listener: me.zalrador.pairs.game.Listener? = null

    fun select(card: Card) {
        card.isSelected = true
        applyRules()
    }

    // Re-runs the rules until none of them applies any more
    fun applyRules() {
        do {
            // The fold calls isApplicable on every rule in each pass, and the loop ends after a
            // pass where none applied, so each rule must stop being applicable once applied.
            val rulesApplied = spec.rules.fold(false) { acc, rule ->
                if (rule.isApplicable(this)) {
                    Log.d(TAG, "Applying rule: ${rule.javaClass.simpleName}")
                    rule.apply(this, listener)
                    true
                } else acc
            }
        } while (rulesApplied)
    }

    fun pause() {
        isStarted = false
        applyRules()
    }

    fun getScores(): List<Score> {
        val result = ArrayList<Score>(players.size)
        players.forEach { player ->
            result.add(Score(id, spec, player.score.toLong(), player))
        }
        return result
    }

    /**
     * Throws when the calculator yields null, as MinScoreCalculator does for a game with no
     * players.
     */
    fun getBestScore(): Score = spec.scoreCalculator(getScores())!!

    val currentPlayer: Player get() {
        // With no active player, the first one is marked active as a side effect; an empty player
        // list throws.
        var current = players.firstOrNull { it.isActive }
        if (current == null) {
            current = players[0]
            current.isActive = true
        }
        return current
    }


    interface Listener {
        fun onTimerUpdate(time: Long)
        fun onActionLocked(lock: Boolean)
        fun onCardFlip(card: Card, isUiAction: Boolean, onComplete: () -> Unit)
        fun onCardExplode(card: Card, cards: List<Card>)
        fun onGameStart(cards: List<Card>)
        fun onGameFinish(game: Game)
    }
}
