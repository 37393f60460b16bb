/*
 * Ends a turn in which the two face-up cards match. Both are turned back down, marked matched and
 * reported to the listener together.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class DetectMatchingPair : Rule {

    override fun isApplicable(game: Game): Boolean {
        val flippedCards = game.cards.filter { it.isFlipped }
        // Needs exactly two face-up cards, so one or three face-up cards never count as a pair.
        return flippedCards.size == 2 && flippedCards[0].matches(flippedCards[1])
    }

    override fun apply(game: Game, listener: Listener?) {
        val matchedCards = game.cards.filter { it.isFlipped }.toTypedArray()
        matchedCards.forEach {
            it.isFlipped = false
            it.isMatched = true
        }
        listener?.onCardsMatch(*matchedCards)
    }

}
