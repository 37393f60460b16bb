/*
 * Turns the selected card face up when that is allowed, and clears the selection in every case.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class FlipSelectedCard : Rule {

    override fun isApplicable(game: Game): Boolean {
        return game.cards.any { it.isSelected }
    }

    override fun apply(game: Game, listener: Listener?) {
        // Relies on isApplicable having found a selected card, since otherwise the !! throws.
        val card = game.cards.find { it.isSelected }!!
        if (!card.isMatched) {
            if (!card.isFlipped) {
                val flippedCards = game.cards.count { it.isFlipped }
                // At most two cards may be face up, so a third pick is ignored until a pair rule
                // turns them down.
                if (flippedCards < 2) {
                    card.isFlipped = true
                    listener?.onCardFlip(card)
                }
            }
        }
        card.isSelected = false
    }

}
