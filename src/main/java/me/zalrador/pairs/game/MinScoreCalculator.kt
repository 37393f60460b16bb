/*
 * Picks the lowest-valued score, or null when the list is empty.
 */
package me.zalrador.pairs.game

object MinScoreCalculator : (List<Score>) -> Score? {
    override fun invoke(scores: List<Score>): Score? = scores.min()
}
