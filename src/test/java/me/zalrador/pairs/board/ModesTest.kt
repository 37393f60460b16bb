/*
 * Plays each of the three modes end to end through the app's activities, using helpers that tap
 * cards and let the animations run. Each test checks what the board shows for its mode (title,
 * score views, timer) and then plays to the end. There, finish checks that exactly one scores
 * screen opened and that the board is closing. Pairs are found by grouping cards by picture, so
 * the tests need not know the shuffled order.
 */
package me.zalrador.pairs.board

import android.graphics.drawable.ColorDrawable
import android.view.View
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.freshInstall
import me.zalrador.pairs.game.Card
import me.zalrador.pairs.game.Type
import me.zalrador.pairs.idle
import me.zalrador.pairs.mismatch
import me.zalrador.pairs.next
import me.zalrador.pairs.openBoard
import me.zalrador.pairs.pairs
import me.zalrador.pairs.playToEnd
import me.zalrador.pairs.scores.ScoresActivity
import me.zalrador.pairs.startMenu
import me.zalrador.pairs.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each mode from the menu's click to the scores screen, on a fresh install.
 */
@RunWith(RobolectricTestRunner::class)
class ModesTest {

    @Before
    fun setUp() = freshInstall()

    /** Ends the game on the board and checks that the scores screen opens once. */
    private fun finish(board: BoardActivity): ScoresActivity {
        playToEnd(board)
        val scores = next(board, ScoresActivity::class.java).get()
        // A second start here would mean the end of the game was handled twice.
        assertNull(shadowOf(board).nextStartedActivity)
        assertTrue(board.isFinishing)
        return scores
    }

    @Test
    fun penaltySolitaire() {
        val menu = startMenu().get()
        menu.findViewById<View>(R.id.itemPenaltySolitaire)!!.performClick()
        // The progress view shows right after the click, while the cards are prepared and before
        // the board opens.
        assertTrue(menu.findViewById<View>(R.id.menuProgress)!!.isShown)
        val board = next(menu, BoardActivity::class.java).get()

        assertEquals("Penalty solitaire", board.title.text.toString())
        assertEquals("0", board.score1.text.toString())
        assertFalse(board.score2.isShown)
        assertFalse(board.timer.isShown)
        // A side counts as shown when it is fully opaque: the back while hidden, the face while
        // turned, and neither once matched.
        fun shows(card: Card) = (board.grid.findViewHolderForAdapterPosition(board.adapter.getPosition(card)) as CardViewHolder)
                .let { if (it.cardBack.alpha == 1f) "back" else if (it.cardFront.alpha == 1f) "face" else "nothing" }
        val (first, second) = pairs(board)
        tap(board, first[0])
        assertEquals("face", shows(first[0]))
        tap(board, second[0])
        // The two unlike cards turn back after the pause that tap idles through, and the mismatch
        // adds 10 penalty points.
        assertEquals(listOf("back", "back"), listOf(shows(first[0]), shows(second[0])))
        assertEquals("10", board.score1.text.toString())
        tap(board, first[0])
        tap(board, first[1])
        assertEquals(listOf("nothing", "nothing"), first.map { shows(it) })

        finish(board)
        assertEquals(listOf(10L), App.Repository.scoreRepository.get(Type.PENALTY_SOLITAIRE).map { it.value })
    }

    /**
     * Example: 01:02:05 folds to (1*60+2)*60+5 = 3725, and 00:03 gives 3.
     */
    private fun seconds(board: BoardActivity) =
            board.timer.text.split(":").fold(0L) { total, part -> total * 60 + part.toLong() }

    @Test
    fun timeAttackSolitaire() {
        val controller = openBoard(startMenu().get(), R.id.itemTimeAttackSolitaire)
        val board = controller.get()
        assertEquals("Time attack solitaire", board.title.text.toString())
        assertEquals("00:00", board.timer.text.toString())
        assertFalse(board.score1.isShown)

        tap(board, pairs(board)[0][0])
        // The timer follows real time, so the test sleeps first and then idles so the board can
        // show the new value.
        Thread.sleep(1500)
        idle()
        assertTrue(seconds(board) >= 1)

        // After the stop, another 1.5 s passes and the shown seconds must not move.
        controller.pause().stop()
        idle()
        val counted = seconds(board)
        Thread.sleep(1500)
        idle()
        assertEquals(counted, seconds(board))
        controller.start().resume()
        Thread.sleep(2500)
        idle()
        assertTrue(seconds(board) > counted)

        val scores = finish(board)
        val seconds = App.Repository.scoreRepository.get(Type.TIME_ATTACK_SOLITAIRE).single().value
        // About 1.5 s before the stop and 2.5 s after the resume give at least 3 counted seconds.
        assertTrue(seconds >= 3)
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60),
                scores.findViewById<android.widget.TextView>(R.id.itemScore1)!!.text.toString())
    }

    @Test
    fun duel() {
        val board = openBoard(startMenu().get(), R.id.itemDuel).get()
        assertEquals("Duel", board.title.text.toString())
        assertEquals("0", board.score1.text.toString())
        assertEquals("0", board.score2.text.toString())
        assertFalse(board.timer.isShown)
        // The active player's score view is the one whose background is the primary colour.
        fun active() = listOf(board.score1, board.score2).filter { (it.background as? ColorDrawable)?.color == board.primaryColor }
        assertEquals(listOf(board.score1), active())

        val pairs = pairs(board)
        mismatch(board)
        assertEquals("10", board.score1.text.toString())
        // A mismatch adds 10 to the first player's score and passes the turn to the second.
        assertEquals(listOf(board.score2), active())
        tap(board, pairs[2][0])
        tap(board, pairs[2][1])
        // A match keeps the turn and adds nothing to the score.
        assertEquals(listOf(board.score2), active())
        assertEquals("0", board.score2.text.toString())

        finish(board)
    }
}
