/*
 * Presenter for the scores screen, and setScores must run before the view attaches, because
 * onViewAttach reads the first entry of currentScore. For a duel, attaching shows both scores as
 * one line with either draw text or the winner's name. For any other game type it lists the stored
 * top scores, highlights the new score's rank and picks a goblet by that rank. Time attack
 * solitaire values are shown as clock times and other types as plain numbers. Play again builds a
 * new game from the same spec, saves it to gameStorage and then asks the view to show the board.
 */
package me.zalrador.pairs.scores

import java.util.concurrent.TimeUnit
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.analytics.AppAnalytics
import me.zalrador.pairs.data.CardRepository
import me.zalrador.pairs.data.ScoreRepository
import me.zalrador.pairs.data.Storage
import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Score
import me.zalrador.pairs.game.Type

class ScoresPresenter(
    val scoreRepository: ScoreRepository,
    val cardRepository: CardRepository,
    val gameStorage: Storage<Game>
) : ScoresContract.Presenter() {

    /**
     * Scores of the game just finished; showWinner reads the first two entries as the two duel
     * sides.
     */
    var currentScore: List<Score> = emptyList()
    /**
     * Stored scores for the finished game's type, in the natural order that sorted() gives Score.
     */
    var topScores: List<Score> = emptyList()

    val drawText: String = App.getStringRes(R.string.score_duel_draw_text)
    val winnerText: String = App.getStringRes(R.string.score_duel_winner_text)
    val youAreFirst: String = App.getStringRes(R.string.scores_you_are_the_first)
    val youAreSecond: String = App.getStringRes(R.string.scores_you_are_the_second)
    val youAreThird: String = App.getStringRes(R.string.scores_you_are_the_third)
    val notInTop: String = App.getStringRes(R.string.scores_you_are_not_in_top)

    public override fun onViewAttach(view: ScoresContract.View) {
        super.onViewAttach(view)

        AppAnalytics.trackAppBrowse("scores")

        // The type of the first score alone decides which layout is shown.
        if (currentScore[0].gameSpec.gameType == Type.DUEL) {
            showWinner()
        } else {
            showTopScores()
        }
    }

    fun showTopScores() {
        // indexOf relies on Score equality and gives -1 when the score is not among the stored
        // ones, which leads to the not-in-top branch.
        val scoreIndex = topScores.indexOf(currentScore[0])
        view {
            showScores(topScores.map { getScoreString(it) }.toTypedArray())
            highlightScore(scoreIndex)
            showCongratulationTitle()
            showPlayAgain()
        }
        // Only ranks 0 to 2 get a goblet; for example, scoreIndex 1 shows the silver goblet with
        // the youAreSecond text.
        when (scoreIndex) {
            0 -> view {
                showGoldGoblet()
                showCongratulationText(youAreFirst)
                highlightScore(0)
            }
            1 -> view {
                showSilverGoblet()
                showCongratulationText(youAreSecond)
                highlightScore(1)
            }
            2 -> view {
                showBronzeGoblet()
                showCongratulationText(youAreThird)
                highlightScore(2)
            }
            else -> view {
                hideGoblet()
                showCongratulationText(notInTop)
            }
        }
    }

    fun showWinner() = view {
        hideGoblet()
        showWreath()
        showScores(arrayOf("${getScoreString(currentScore[0])} : ${getScoreString(currentScore[1])}"))
        highlightScore(0)
        // When it is not a draw, the best score's player, the one the game's calculator picks, is
        // named the winner.
        showCongratulationText(
            if (isDraw()) drawText else String.format(winnerText, currentScore[0].gameSpec.scoreCalculator(currentScore)!!.player.name)
        )
        showPlayAgain()
    }

    /**
     * A single score is never a draw; only the first two values are compared.
     */
    fun isDraw() = currentScore.size > 1 && currentScore[0].value == currentScore[1].value

    override fun setScores(scores: List<Score>) {
        currentScore = scores
        // The repository is queried by the first score's game type, so all passed scores are taken
        // to share one spec.
        topScores = scoreRepository.get(scores[0].gameSpec.gameType).sorted()
    }

    fun getScoreString(score: Score) = when (score.gameSpec.gameType) {
        // For example, 75 seconds becomes "01:15".
        Type.TIME_ATTACK_SOLITAIRE -> formatTime(score.value)
        else -> score.value.toString()
    }

    // Hours are shown only for times of at least one hour
    fun formatTime(timeInSeconds: Long) =
            if (timeInSeconds >= TimeUnit.HOURS.toSeconds(1)) {
                // For example, 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds, so "01:02:05".
                String.format("%02d:%02d:%02d",
                        TimeUnit.SECONDS.toHours(timeInSeconds),
                        TimeUnit.SECONDS.toMinutes(timeInSeconds) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.SECONDS.toSeconds(timeInSeconds) % TimeUnit.MINUTES.toSeconds(1))
            } else {
                String.format("%02d:%02d",
                        TimeUnit.SECONDS.toMinutes(timeInSeconds) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.SECONDS.toSeconds(timeInSeconds) % TimeUnit.MINUTES.toSeconds(1))
            }

    override fun onCloseClick() = view { close() }

    override fun onPlayAgainClick() {
        // The new game reuses the finished game's spec, and it is saved to storage before the view
        // switches to the board for its type.
        Game.create(currentScore[0].gameSpec, cardRepository, object : Game.Callback {
            override fun onGameCreated(game: Game) {
                gameStorage.save(game)
                view {
                    showBoard(game.type)
                }
            }

            override fun onError() {
            }
        })
    }
}
