/*
 * Asks the app's card repository for six pairs and records what its callback hands back; any error
 * fails the test. With six saved pictures, the cards arrive before requestCardPairs returns, each
 * picture twice. With only one saved, the answer comes later, and the pictures it loaded replace
 * the saved list.
 */
package me.zalrador.pairs.data

import android.net.Uri
import me.zalrador.pairs.App
import me.zalrador.pairs.game.Card
import me.zalrador.pairs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardRepositoryTest {

    private val repository = App.Repository.cardRepository
    private var cards: List<Card>? = null
    private val callback = object : CardRepository.Callback {
        override fun onCardsPrepared(cards: List<Card>) {
            this@CardRepositoryTest.cards = cards
        }

        override fun onError() = throw AssertionError()
    }

    @Test
    fun reusesEnoughSavedPicturesAtOnce() {
        val saved = (1..6).map { Uri.parse("content://pictures/$it") }
        repository.uriStorage.save(saved)

        repository.requestCardPairs(6, callback)
        assertEquals(saved.flatMap { listOf(it, it) }.sorted(), cards!!.map { it.imageUri }.sorted())
    }

    @Test
    fun loadsPicturesWhenTooFewAreSaved() {
        repository.uriStorage.save(listOf(Uri.parse("content://pictures/1")))

        repository.requestCardPairs(6, callback)
        // The callback has not run yet, because one saved picture is too few.
        assertNull(cards)
        val pictures = waitFor { cards }.map { it.imageUri }.distinct()
        assertEquals(6, pictures.size)
        assertEquals(pictures.sorted(), repository.uriStorage.load()!!.sorted())
    }
}
