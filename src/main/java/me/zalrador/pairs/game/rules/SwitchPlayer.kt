/*
 * Passes the turn from the first active player to the next one in list order, wrapping at the end,
 * and reports the new player.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class SwitchPlayer : Rule {

    override fun isApplicable(game: Game) = true

    override fun apply(game: Game, listener: Listener?) {
        var active = false
        game.players.forEach {
            if (!active) {
                if (it.isActive) {
                    it.isActive = false
                    val currentIndex = game.players.indexOf(it)
                    // With three players, active index 2 gives (2 + 1) % 3 = 0, the first player.
                    val nextIndex = (currentIndex + 1) % game.players.size
                    game.players[nextIndex].isActive = true
                    listener?.onPlayerSwitch(game.players[nextIndex])
                    // Keeps the loop from switching again when it reaches the player just
                    // activated later in the list. If no player is active, nothing changes.
                    active = true
                }
            }
        }
    }

}
