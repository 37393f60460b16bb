/*
 * Robolectric tests of the menu screen and its presenter, run against the shared App repositories
 * and game storage. They cover resetting scores, reopening an unfinished saved game at the next
 * menu start, not reopening a game after it has finished, and the error view whose retry restarts
 * the last chosen mode. Each test begins from freshInstall(). The last test drives MenuPresenter
 * directly with a recording view to check which state wins when several apply.
 */
package me.zalrador.pairs.menu

import android.view.View
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.board.BoardActivity
import me.zalrador.pairs.board.CardViewHolder
import me.zalrador.pairs.data.ImageSource
import me.zalrador.pairs.data.LocalImageSource
import me.zalrador.pairs.freshInstall
import me.zalrador.pairs.game.Card
import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Player
import me.zalrador.pairs.game.Score
import me.zalrador.pairs.game.Spec
import me.zalrador.pairs.game.Type
import me.zalrador.pairs.mismatch
import me.zalrador.pairs.next
import me.zalrador.pairs.openBoard
import me.zalrador.pairs.pairs
import me.zalrador.pairs.playToEnd
import me.zalrador.pairs.scores.ScoresActivity
import me.zalrador.pairs.startMenu
import me.zalrador.pairs.tap
import me.zalrador.pairs.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * The tests use this shared instance, and some of them swap its image source, so tearDown puts
     * a LocalImageSource back to keep a failing source from carrying into later tests.
     */
    private val cardRepository = App.Repository.cardRepository

    /** A picture source that can't be reached. */
    private val failingSource = ImageSource { _, callback -> callback.onError(IllegalStateException("offline")) }

    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() {
        cardRepository.imageSource = LocalImageSource()
    }

    /**
     * Throws if the layout lacks the id; isShown is true only when the view and all its ancestors
     * are visible.
     */
    private fun MenuActivity.shown(id: Int) = findViewById<View>(id)!!.isShown

    /** How much of a card's front and of its back shows on the board. */
    private fun BoardActivity.faces(card: Card) =
            (grid.findViewHolderForAdapterPosition(adapter.getPosition(card)) as CardViewHolder)
                    .let { it.cardFront.alpha to it.cardBack.alpha }

    @Test
    fun resetClearsTheScoresOfEveryMode() {
        val repository = App.Repository.scoreRepository
        // One score of 10 for each Spec, so every mode has something to clear.
        for (spec in Spec.values()) repository.put(Score(1, spec, 10, Player("Player")))
        val menu = startMenu().get()

        menu.findViewById<View>(R.id.menuResetScores)!!.performClick()
        assertEquals("Done", ShadowToast.getTextOfLatestToast())
        // The scores are read back by Type, not by Spec, and every type must come back empty.
        for (type in Type.values()) assertEquals(emptyList<Score>(), repository.get(type))
    }

    @Test
    fun leftGameReopensAtTheNextStartUntilClosed() {
        val controller = openBoard(startMenu().get(), R.id.itemPenaltySolitaire)
        val board = controller.get()
        // Id and picture of each card in order, so the reopened board must restore the same layout
        // and images.
        val cards = board.adapter.cards.map { it.id to it.imageUri }
        val pairs = pairs(board)
        mismatch(board)
        tap(board, pairs[2][0])
        controller.pause().stop()
        // Stopping the board leaves a saved game whose isStarted is false, and the next menu start
        // must still reopen it.
        assertFalse(App.Data.gameStorage.load()!!.isStarted)

        // The menu opens the board by itself, with no click.
        val reopened = next(startMenu().get(), BoardActivity::class.java).get()
        assertEquals(cards, reopened.adapter.cards.map { it.id to it.imageUri })
        // Only the card tapped after the mismatch is still face up.
        assertEquals(listOf(pairs[2][0].id), reopened.adapter.cards.filter { it.isFlipped }.map { it.id })
        assertEquals("10", reopened.score1.text.toString())
        val (up, partner) = pairs(reopened)[2]
        // The face-up card shows its front, and its unflipped partner shows its back.
        assertEquals(1f to 0f, reopened.faces(up))
        assertEquals(0f to 1f, reopened.faces(partner))
        tap(reopened, partner)
        // Once the pair is matched, both faces of both cards have alpha 0.
        assertEquals(listOf(0f to 0f, 0f to 0f), listOf(reopened.faces(up), reopened.faces(partner)))

        reopened.findViewById<View>(R.id.board_close)!!.performClick()
        assertTrue(reopened.isFinishing)
        val menu = startMenu().get()
        // After the board is closed, the menu starts nothing and shows its own content.
        assertNull(shadowOf(menu).nextStartedActivity)
        assertTrue(menu.shown(R.id.menuContent))
    }

    @Test
    fun finishedGameIsNotReopened() {
        val board = openBoard(startMenu().get(), R.id.itemDuel)
        playToEnd(board.get())
        // Playing to the end hands over to the scores screen, and after that the menu must not
        // reopen the game.
        assertEquals(ScoresActivity::class.java.name, shadowOf(board.get()).nextStartedActivity.component!!.className)
        board.pause().stop()
        assertNull(shadowOf(startMenu().get()).nextStartedActivity)
    }

    @Test
    fun loadingErrorShowsAndRetryStartsTheLastMode() {
        cardRepository.imageSource = failingSource
        val menu = startMenu().get()
        menu.findViewById<View>(R.id.itemTimeAttackSolitaire)!!.performClick()
        // Loading fails asynchronously, so the test polls until the error view shows.
        waitFor { menu.takeIf { it.shown(R.id.menuError) } }
        assertFalse(menu.shown(R.id.menuContent))
        assertFalse(menu.shown(R.id.menuProgress))

        cardRepository.imageSource = LocalImageSource()
        menu.findViewById<View>(R.id.menuRetry)!!.performClick()
        // The retry remembers the time attack mode clicked before the failure, as the board title
        // confirms.
        val board = next(menu, BoardActivity::class.java).get()
        assertEquals("Time attack solitaire", board.title.text.toString())
        playToEnd(board)
    }

    /** Records what the presenter last showed. */
    private class MenuView : MenuContract.View {
        /**
         * Holds only the last state shown. showScoresResetDone leaves it unchanged.
         */
        var shown: String? = null
        override fun showMenu() { shown = "menu" }
        override fun showScoresResetDone() {}
        override fun showBoard(gameType: Type) { shown = "board $gameType" }
        override fun showLoadingProgress() { shown = "progress" }
        override fun showLoadingError() { shown = "error" }
    }

    @Test
    fun presenterShowsLoadingOverErrorOverSavedGame() {
        val presenter = MenuPresenter(App.Data.gameStorage, cardRepository, App.Repository.scoreRepository)
        val view = MenuView()
        presenter.onViewAttach(view)
        // With no saved game and no mode chosen, attaching shows the menu, and the retry leaves it
        // there.
        presenter.onRetryClick()
        assertEquals("menu", view.shown)

        App.Data.gameStorage.save(Game(1, Spec.DUEL, listOf()))
        presenter.onViewAttach(view)
        // A saved game, here a duel with no cards, makes attach go straight to its board.
        assertEquals("board DUEL", view.shown)

        cardRepository.imageSource = failingSource
        presenter.onPenaltySolitaireClick()
        assertEquals("progress", view.shown)
        presenter.onViewAttach(view)
        // While cards are loading, a new attach keeps the progress view even though a saved game
        // exists.
        assertEquals("progress", view.shown)
        waitFor { view.shown.takeIf { it == "error" } }
        presenter.onViewAttach(view)
        // Once the load has failed, the error outranks the saved game on attach.
        assertEquals("error", view.shown)
    }
}
