/*
 * Orders scores by value alone, while equality and hashing use only the game id, so scores of
 * different players in one game are equal.
 */
package me.zalrador.pairs.game

class Score(
        val gameId: Long,
        val gameSpec: Spec,
        val value: Long,
        val player: Player) : Comparable<Score> {
    override fun compareTo(other: Score): Int {
        return when {
            value < other.value -> -1
            value == other.value -> 0
            else -> 1
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is Score && gameId == other.gameId
    }

    override fun hashCode() = gameId.hashCode()
}
