/*
 * Marks the game finished once every card is matched. A finished game no longer qualifies, so this
 * happens at most once.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class EndGame : Rule {

    override fun isApplicable(game: Game): Boolean {
        return if (game.isFinished) {
            false
        } else {
            // With no cards, all() is true, so the game would end at once.
            game.cards.all { it.isMatched }
        }
    }

    override fun apply(game: Game, listener: Listener?) {
        // The setter tells the game's listener.
        game.isFinished = true
    }

}
