/*
 * Runs its rules in array order and stops at the first one that does not apply, skipping the later
 * rules for that call.
 */
package me.zalrador.pairs.game.rules

import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Listener
import me.zalrador.pairs.game.Rule

class Sequence(val rules: Array<Rule>) : Rule {

    override fun isApplicable(game: Game): Boolean {
        // Only the first rule decides, so the array needs at least one entry.
        return rules[0].isApplicable(game)
    }

    override fun apply(game: Game, listener: Listener?) {
        var stop = false
        rules.forEach {
            if (!stop) {
                if (it.isApplicable(game)) {
                    it.apply(game, listener)
                } else {
                    stop = true
                }
            }
        }
    }

}
