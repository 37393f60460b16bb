package me.zalrador.pairs.game

import me.zalrador.pairs.game.rules.DetectMatchingPair
import me.zalrador.pairs.game.rules.DetectMismatchingPair
import me.zalrador.pairs.game.rules.EndGame
import me.zalrador.pairs.game.rules.FlipSelectedCard
import me.zalrador.pairs.game.rules.PenaltyScoreCounter
import me.zalrador.pairs.game.rules.Sequence
import me.zalrador.pairs.game.rules.SwitchPlayer
import me.zalrador.pairs.game.rules.TimeCounter

/**
 * What a game of each mode is made of. Game and Score carry it through Gson, which keeps an enum
 * by its name, so the rules and their state stay here.
 *
 * PenaltyScoreCounter and SwitchPlayer are always applicable: only a Sequence, gated by its first
 * rule, may hold them, or Game.applyRules never returns.
 */
enum class Spec(
        val gameType: Type,
        private val playerNames: Array<String>,
        val rules: Array<Rule>,
        val scoreCalculator: (List<Score>) -> Score?
) {
    PENALTY_SOLITAIRE(Type.PENALTY_SOLITAIRE, arrayOf("Player"), arrayOf(
            FlipSelectedCard(),
            DetectMatchingPair(),
            Sequence(arrayOf(DetectMismatchingPair(), PenaltyScoreCounter())),
            EndGame()
    ), MinScoreCalculator),
    TIME_ATTACK_SOLITAIRE(Type.TIME_ATTACK_SOLITAIRE, arrayOf("Player"), arrayOf(
            TimeCounter(),
            FlipSelectedCard(),
            DetectMatchingPair(),
            DetectMismatchingPair(),
            EndGame()
    ), MinScoreCalculator),
    DUEL(Type.DUEL, arrayOf("Player 1", "Player 2"), arrayOf(
            FlipSelectedCard(),
            DetectMatchingPair(),
            Sequence(arrayOf(DetectMismatchingPair(), PenaltyScoreCounter(), SwitchPlayer())),
            EndGame()
    ), MinScoreCalculator);

    /**
     * New players at each read, so every new game starts at score 0.
     */
    val players: Array<Player>
        get() = Array(playerNames.size) { Player(playerNames[it]) }
}
