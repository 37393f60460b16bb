package me.zalrador.pairs

import android.os.Looper
import android.view.View
import me.zalrador.pairs.board.BoardActivity
import me.zalrador.pairs.game.Card
import me.zalrador.pairs.menu.MenuActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// Drives the app as a player would, through its own activities.

/**
 * Robolectric keeps static state from test to test, and the app keeps its storages and
 * presenters for the whole process: this clears what a fresh install would not have.
 */
fun freshInstall() {
    App.Data.gameStorage.save(null)
    App.Repository.scoreRepository.reset()
    App.Repository.cardRepository.uriStorage.save(emptyList())
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until what gives a value, for work that other threads hand on to it. */
fun <T> waitFor(what: () -> T?): T {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

fun startMenu(): ActivityController<MenuActivity> = Robolectric.buildActivity(MenuActivity::class.java).setup()

fun <A : android.app.Activity> next(from: android.app.Activity, type: Class<A>): ActivityController<A> =
        Robolectric.buildActivity(type, waitFor { shadowOf(from).nextStartedActivity }).setup()

/** Clicks a mode on the menu and opens the board that the menu starts once the cards are in. */
fun openBoard(menu: MenuActivity, modeId: Int): ActivityController<BoardActivity> {
    menu.findViewById<View>(modeId)!!.performClick()
    return next(menu, BoardActivity::class.java)
}

/** Taps the card's own item view, then lets the animations and the mismatch pause run out. */
fun tap(board: BoardActivity, card: Card) {
    board.grid.findViewHolderForAdapterPosition(board.adapter.getPosition(card))!!.itemView.performClick()
    idle(2000)
}

/** The cards on the board, alike ones together. */
fun pairs(board: BoardActivity): List<List<Card>> = board.adapter.cards.groupBy { it.imageUri }.values.toList()

/** Turns two unlike cards. */
fun mismatch(board: BoardActivity) = pairs(board).let { tap(board, it[0][0]); tap(board, it[1][0]) }

/** Turns every pair in turn. */
fun playToEnd(board: BoardActivity) = pairs(board).forEach { (first, second) -> tap(board, first); tap(board, second) }
