/*
 * Ends a turn in which the two face-up cards differ by turning both back down without marking
 * them, so they stay in play.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class DetectMismatchingPair : Rule {

    override fun isApplicable(game: Game): Boolean {
        val flippedCards = game.cards.filter { it.isFlipped }
        return flippedCards.size == 2 && !flippedCards[0].matches(flippedCards[1])
    }

    override fun apply(game: Game, listener: Listener?) {
        val mismatchedCards = game.cards.filter { it.isFlipped }.toTypedArray()
        mismatchedCards.forEach {
            it.isFlipped = false
        }
        // The listener hears of the mismatch first and of the unflip second, each time with the
        // same two cards.
        listener?.onCardsMismatch(*mismatchedCards)
        listener?.onCardsUnflip(*mismatchedCards)
    }

}
