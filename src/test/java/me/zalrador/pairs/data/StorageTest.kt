/*
 * Checks how the score repository ranks scores, and that scores and a game survive a round trip
 * through new storage objects reading the same preferences. freshInstall first empties the stored
 * scores and game, so each test sees only what it saves.
 */
package me.zalrador.pairs.data

import android.net.Uri
import me.zalrador.pairs.App
import me.zalrador.pairs.freshInstall
import me.zalrador.pairs.game.Card
import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Player
import me.zalrador.pairs.game.Score
import me.zalrador.pairs.game.Spec
import me.zalrador.pairs.game.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private val repository = App.Repository.scoreRepository

    @Before
    fun setUp() = freshInstall()

    /**
     * Pairs each stored score's game id with its value, in the order the repository returns them.
     */
    private fun values(type: Type) = repository.get(type).map { it.gameId to it.value }

    @Test
    fun scoreRepositoryKeepsTheBestThreeOfEachModeAndReplacesAnEqualScore() {
        listOf(30L, 10L, 40L, 20L).forEach { repository.put(Score(it, Spec.PENALTY_SOLITAIRE, it, Player("Player"))) }
        repository.put(Score(99, Spec.DUEL, 50, Player("Player 1")))
        // Of 30, 10, 40 and 20, the three lowest are kept in rising order and 40 drops out. The
        // duel score stays in its own list.
        assertEquals(listOf(10L to 10L, 20L to 20L, 30L to 30L), values(Type.PENALTY_SOLITAIRE))
        assertEquals(listOf(99L to 50L), values(Type.DUEL))

        repository.put(Score(7, Spec.PENALTY_SOLITAIRE, 20, Player("Player")))
        // The new score of 20 from game 7 takes the place of the one from game 20.
        assertEquals(listOf(10L to 10L, 7L to 20L, 30L to 30L), values(Type.PENALTY_SOLITAIRE))
        assertEquals(emptyList<Pair<Long, Long>>(), values(Type.TIME_ATTACK_SOLITAIRE))
    }

    @Test
    fun scoresComeBackFromANewStorage() {
        val app = RuntimeEnvironment.getApplication()
        ScoreRepository(ScoreStorage(app)).put(Score(1, Spec.DUEL, 20, Player("Player 2", isActive = true)))

        val score = ScoreStorage(app).load()[Type.DUEL]!!.single()
        // The spec comes back as the same enum constant, not an equal copy.
        assertSame(Spec.DUEL, score.gameSpec)
        assertEquals("Player 2", score.player.name)
        assertEquals(20L, score.value)
    }

    @Test
    fun gameComesBackFromANewStorage() {
        val picture = Uri.parse("android.resource://me.zalrador.pairs/7")
        val game = Game(5, Spec.TIME_ATTACK_SOLITAIRE, listOf(Card(0, picture), Card(1, picture)))
        // These fields are set after construction, to check that they are saved as well as what
        // the constructor fills.
        game.cards[1].isFlipped = true
        game.players[0].score = 42
        game.elapsedTime = 42
        val app = RuntimeEnvironment.getApplication()
        GameStorage(app).save(game)

        val loaded = GameStorage(app).load()!!
        assertEquals(5L, loaded.id)
        assertSame(Type.TIME_ATTACK_SOLITAIRE, loaded.type)
        assertEquals(listOf(picture, picture), loaded.cards.map { it.imageUri })
        assertEquals(listOf(false, true), loaded.cards.map { it.isFlipped })
        assertEquals(42, loaded.players.single().score)
        assertEquals(42L, loaded.elapsedTime)
    }
}
