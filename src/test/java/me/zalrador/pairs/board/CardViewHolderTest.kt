/*
 * Opens a penalty solitaire board from a fresh install and tests the holder at adapter position 0.
 * Its front shows the card's picture with transparent rounded corners, and each of flip, unflip
 * and match reports completion exactly once, even when the card turns again. Native graphics mode
 * gives real pixels to compare.
 */
package me.zalrador.pairs.board

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.ViewActionListener
import me.zalrador.pairs.freshInstall
import me.zalrador.pairs.idle
import me.zalrador.pairs.openBoard
import me.zalrador.pairs.startMenu
import me.zalrador.pairs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A card on the board as the app builds it: its picture and its animations.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardViewHolderTest {

    private lateinit var board: BoardActivity
    private lateinit var holder: CardViewHolder

    @Before
    fun setUp() {
        freshInstall()
        board = openBoard(startMenu().get(), R.id.itemPenaltySolitaire).get()
        holder = board.grid.findViewHolderForAdapterPosition(0) as CardViewHolder
    }

    @Test
    fun showsTheCardsPictureWithRoundedCorners() {
        // The front drawable is set only once the picture has loaded, so waitFor runs the looper
        // until it appears. getBitmap is reached by reflection because the drawable's class is not
        // fixed here.
        val bitmap = waitFor { holder.cardFront.drawable }.javaClass.getMethod("getBitmap").invoke(holder.cardFront.drawable) as Bitmap
        // The card's URI ends in a resource id, which is decoded to get the unrounded picture for
        // comparison.
        val imageId = board.adapter.cards[0].imageUri.lastPathSegment!!.toInt()
        val picture = BitmapFactory.decodeResource(App.appContext.resources, imageId)

        // Pixel (0,0) lies in the margin or a rounded corner, which the transformation leaves
        // unpainted.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
        assertEquals(picture.getPixel(picture.width / 2, picture.height / 2), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun eachAnimationCompletesOnceAlsoWhenTheCardTurnsAgain() {
        var completed = 0
        val listener = ViewActionListener { completed++ }

        holder.flip(listener)
        idle(1000)
        // Each animation adds exactly one completion, so a listener still attached from an earlier
        // animation would push the counts too high.
        assertEquals(1, completed)
        holder.unflip(listener)
        idle(1000)
        assertEquals(2, completed)
        holder.flip(listener)
        idle(1000)
        assertEquals(3, completed)
        holder.match(listener)
        idle(1000)
        assertEquals(4, completed)
    }
}
