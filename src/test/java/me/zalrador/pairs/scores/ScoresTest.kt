/*
 * Robolectric tests of the scores screen. They check how a result ranks among the top three of its
 * mode, which row is bold, which prize image appears and what congratulation text is shown, as
 * well as duel winners and draws, time formatting, and the play-again and close buttons. Results
 * either come from playing a board to the end or go through scoresScreen, which starts
 * ScoresActivity from a menu with the given scores. Stored scores build up within a test, so each
 * later result is ranked against all earlier ones.
 */
package me.zalrador.pairs.scores

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.board.BoardActivity
import me.zalrador.pairs.freshInstall
import me.zalrador.pairs.game.Player
import me.zalrador.pairs.game.Score
import me.zalrador.pairs.game.Spec
import me.zalrador.pairs.game.Type
import me.zalrador.pairs.mismatch
import me.zalrador.pairs.next
import me.zalrador.pairs.openBoard
import me.zalrador.pairs.playToEnd
import me.zalrador.pairs.startMenu
import me.zalrador.pairs.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScoresTest {

    private val repository = App.Repository.scoreRepository

    @Before
    fun setUp() = freshInstall()

    /**
     * Unless a spec is given, scores are penalty solitaire results of one player named "Player".
     */
    private fun score(gameId: Long, value: Long, spec: Spec = Spec.PENALTY_SOLITAIRE) = Score(gameId, spec, value, Player("Player"))

    private fun ScoresActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Only the visible rows among the three score slots, so fewer results give fewer rows.
     */
    private fun ScoresActivity.shownScores() =
            listOf(R.id.itemScore1, R.id.itemScore2, R.id.itemScore3).map { findViewById<TextView>(it)!! }.filter { it.isShown }

    /**
     * A bold row marks the current result; a null typeface counts as not bold.
     */
    private fun ScoresActivity.highlighted() = shownScores().map { it.typeface?.style == Typeface.BOLD }

    private fun ScoresActivity.prize(): Int? =
            findViewById<ImageView>(R.id.prize)!!.takeIf { it.isShown }?.let { shadowOf(it.drawable).createdFromResId }

    /** The scores screen as the board opens it when a game ends with these scores. */
    private fun scoresScreen(vararg scores: Score): ScoresActivity {
        val menu = startMenu().get()
        ScoresActivity.start(menu, scores.toMutableList())
        return next(menu, ScoresActivity::class.java).get()
    }

    @Test
    fun solitaireGameShowsItsRankAmongTheTopThreeAndPlaysAgain() {
        // Stored results of 0 and 30; the game played below must land between them.
        repository.put(score(1, 0))
        repository.put(score(2, 30))
        val board = openBoard(startMenu().get(), R.id.itemPenaltySolitaire).get()
        mismatch(board)
        playToEnd(board)
        val scores = next(board, ScoresActivity::class.java).get()

        // One mismatch gives 10, and since lower ranks higher here, 0, 10, 30 puts the new game
        // second.
        assertEquals(listOf("0", "10", "30"), scores.shownScores().map { it.text.toString() })
        assertEquals(listOf(false, true, false), scores.highlighted())
        assertEquals(R.drawable.scores_goblet_silver, scores.prize())
        assertEquals("You are the second!", scores.text(R.id.congratulationText))

        scores.findViewById<View>(R.id.playAgain)!!.performClick()
        val again = shadowOf(scores).nextStartedActivity
        assertEquals(BoardActivity::class.java.name, again.component!!.className)
        // Play again reopens the board with the same game type and finishes the scores screen.
        assertEquals(Type.PENALTY_SOLITAIRE, again.getSerializableExtra(BoardActivity.EXTRA_GAME_TYPE))
        assertTrue(scores.isFinishing)
    }

    @Test
    fun duelShowsBothScoresAndTheWinner() {
        val board = openBoard(startMenu().get(), R.id.itemDuel).get()
        mismatch(board)
        playToEnd(board)
        val scores = next(board, ScoresActivity::class.java).get()

        assertEquals(R.drawable.scores_wreath, scores.prize())
        // One row showing both players, and the expected text names Player 2 as the winner.
        assertEquals(listOf("10 : 0"), scores.shownScores().map { it.text.toString() })
        assertEquals("Player 2 wins!", scores.text(R.id.congratulationText))
    }

    @Test
    fun rankDecidesGobletAndText() {
        listOf(10L, 20L, 30L).forEach { repository.put(score(it, it)) }

        // Each result is stored and also passed to the screen.
        repository.put(score(4, 5))
        var scores = scoresScreen(score(4, 5))
        // A 5 beats the stored 10, 20 and 30, so it ranks first and gets gold.
        assertEquals(R.drawable.scores_goblet_gold, scores.prize())
        assertEquals("You are the first!", scores.text(R.id.congratulationText))
        assertEquals(listOf(true, false, false), scores.highlighted())

        repository.put(score(5, 15))
        // The earlier 5 is still stored, so 15 follows 5 and 10 and ranks third, not second.
        scores = scoresScreen(score(5, 15))
        assertEquals(R.drawable.scores_goblet_bronze, scores.prize())
        assertEquals("You are the third!", scores.text(R.id.congratulationText))

        repository.put(score(6, 40))
        // A 40 ranks behind 5, 10 and 15, so there is no prize and no bold row.
        scores = scoresScreen(score(6, 40))
        assertEquals(null, scores.prize())
        assertEquals("You are not in the top three.", scores.text(R.id.congratulationText))
        assertEquals(listOf(false, false, false), scores.highlighted())

        scores.findViewById<View>(R.id.scores_close)!!.performClick()
        assertTrue(scores.isFinishing)
    }

    @Test
    fun timeAttackScoresShowAsTime() {
        repository.put(score(1, 75, Spec.TIME_ATTACK_SOLITAIRE))
        repository.put(score(2, 3725, Spec.TIME_ATTACK_SOLITAIRE))
        val scores = scoresScreen(score(2, 3725, Spec.TIME_ATTACK_SOLITAIRE))
        // The values read as seconds: 75 becomes 01:15, and 3725 is 1 h 2 min 5 s, shown as
        // 01:02:05.
        assertEquals(listOf("01:15", "01:02:05"), scores.shownScores().map { it.text.toString() })
    }

    @Test
    fun equalDuelScoresAreADraw() {
        // Two duel scores for game 1 from different players. Equal values give the draw text.
        val scores = scoresScreen(score(1, 20, Spec.DUEL), Score(1, Spec.DUEL, 20, Player("Player 2")))
        assertEquals(listOf("20 : 20"), scores.shownScores().map { it.text.toString() })
        assertEquals("It is a draw!", scores.text(R.id.congratulationText))
    }
}
