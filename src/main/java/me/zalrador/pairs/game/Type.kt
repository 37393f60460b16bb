/*
 * Game modes that scores are grouped by, one for each Spec.
 */
package me.zalrador.pairs.game

enum class Type {
    TIME_ATTACK_SOLITAIRE,
    PENALTY_SOLITAIRE,
    DUEL
}
