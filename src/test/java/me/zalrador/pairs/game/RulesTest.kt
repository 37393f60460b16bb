/*
 * Tests single rules on small games built directly, outside any activity. Cards get pictures from
 * resource URIs, so equal numbers make a pair. Listener calls are counted through a dynamic proxy
 * that records each method's name, and rules get a null listener where the test ignores callbacks.
 */
package me.zalrador.pairs.game

import android.net.Uri
import me.zalrador.pairs.game.rules.DetectMismatchingPair
import me.zalrador.pairs.game.rules.FlipSelectedCard
import me.zalrador.pairs.game.rules.PenaltyScoreCounter
import me.zalrador.pairs.game.rules.Sequence
import me.zalrador.pairs.game.rules.SwitchPlayer
import me.zalrador.pairs.game.rules.TimeCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The rules that the three modes are made of, and what they rest on in Game.
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /** Cards showing the given pictures, in that order. */
    private fun game(spec: Spec, vararg pictures: Int) =
            Game(1, spec, pictures.mapIndexed { i, picture -> Card(i.toLong(), Uri.parse("android.resource://me.zalrador.pairs/$picture")) })

    /** A listener that counts the calls of each of its methods. */
    private fun countingListener(calls: MutableMap<String, Int>) =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Listener::class.java)) { _, method, _ ->
                calls[method.name] = (calls[method.name] ?: 0) + 1
                // Returning null suits listener methods without a result; a method returning a
                // primitive could not take it.
                null
            } as Listener

    @Test
    fun flipSelectedCardTurnsNoThirdCardAndNoMatchedOne() {
        val game = game(Spec.PENALTY_SOLITAIRE, 1, 2, 3)
        val (first, second, third) = game.cards
        // Marks the third card selected and applies the rule, which must leave it face down and
        // clear the selection.
        fun assertThirdNotTurned() {
            third.isSelected = true
            FlipSelectedCard().apply(game, null)
            assertFalse(third.isFlipped)
            assertFalse(third.isSelected)
        }
        first.isFlipped = true
        second.isFlipped = true
        assertThirdNotTurned()

        second.isFlipped = false
        // Now only one card is face up, but the third is matched, so it must stay face down as
        // well.
        third.isMatched = true
        assertThirdNotTurned()
    }

    @Test
    fun sequenceStopsAtItsFirstInapplicableRule() {
        val game = game(Spec.PENALTY_SOLITAIRE, 1, 2)
        game.cards.forEach { it.isFlipped = true }
        // The two flipped cards differ, so the first DetectMismatchingPair applies and turns them
        // back. The second then finds no flipped pair, so the sequence stops before the penalty is
        // counted.
        val sequence = Sequence(arrayOf(DetectMismatchingPair(), DetectMismatchingPair(), PenaltyScoreCounter()))
        assertTrue(sequence.isApplicable(game))

        sequence.apply(game, null)
        assertFalse(game.cards.any { it.isFlipped })
        assertEquals(0, game.currentPlayer.score)
    }

    @Test
    fun switchPlayerWrapsToTheFirstPlayer() {
        val game = game(Spec.DUEL, 1, 2)
        val (first, second) = game.players
        second.isActive = true
        val calls = mutableMapOf<String, Int>()

        SwitchPlayer().apply(game, countingListener(calls))
        assertTrue(first.isActive)
        assertFalse(second.isActive)
        assertEquals(1, calls["onPlayerSwitch"])
    }

    @Test
    fun currentPlayerIsTheFirstWhenNoneIsActive() {
        val game = game(Spec.DUEL, 1, 2)
        // Reading currentPlayer when no one is active also marks the first player active.
        assertSame(game.players[0], game.currentPlayer)
        assertTrue(game.players[0].isActive)
        assertFalse(game.players[1].isActive)
    }

    @Test
    fun timeCounterCountsWhileTheGameIsStartedOnly() {
        val game = game(Spec.TIME_ATTACK_SOLITAIRE, 1, 2)
        val counter = TimeCounter()
        assertTrue(counter.isApplicable(game))
        counter.apply(game, null)
        // The counter runs on real time, so the test sleeps, and the first player's score follows
        // the elapsed seconds.
        Thread.sleep(1500)
        assertTrue(game.elapsedTime >= 1)
        assertEquals(game.elapsedTime.toInt(), game.players[0].score)

        // Applying the counter once the game is no longer started stops it, and after that the
        // rule no longer applies.
        game.isStarted = false
        assertTrue(counter.isApplicable(game))
        counter.apply(game, null)
        val stoppedAt = game.elapsedTime
        Thread.sleep(1500)
        assertEquals(stoppedAt, game.elapsedTime)
        assertFalse(counter.isApplicable(game))
    }

    @Test
    fun endGameFinishesTheGameOnce() {
        // Both cards share a picture and are matched, so the game is over from the start, and the
        // second applyRules must not report the end again.
        val game = game(Spec.PENALTY_SOLITAIRE, 1, 1)
        game.cards.forEach { it.isMatched = true }
        val calls = mutableMapOf<String, Int>()
        game.listener = countingListener(calls)

        game.applyRules()
        game.applyRules()
        assertTrue(game.isFinished)
        assertEquals(1, calls["onGameFinish"])
    }
}
