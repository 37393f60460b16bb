/*
 * Adds 10 to the current player's score every time it runs and reports the new score, since it
 * always applies.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class PenaltyScoreCounter : Rule {

    override fun isApplicable(game: Game) = true

    override fun apply(game: Game, listener: Listener?) {
        game.currentPlayer.score += 10
        listener?.onScoreChange(game.currentPlayer)
    }

}
