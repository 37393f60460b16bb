/*
 * Shows the scores screen at the end of a game. start passes the score list as a JSON extra, and
 * the lazily built presenter decodes it and drives this screen through the ScoresContract.View
 * callbacks. onCreate inflates the binding and routes the close and play-again buttons to the
 * presenter. onStart attaches this view, and the presenter then fills up to three score rows, the
 * prize image, the congratulation texts and the play-again button. binding must be set in onCreate
 * before scoreViews or any view callback is used.
 */
package me.zalrador.pairs.scores

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.google.gson.Gson
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.board.BoardActivity
import me.zalrador.pairs.databinding.ActivityScoresBinding
import me.zalrador.pairs.ext.applyTextAppearance
import me.zalrador.pairs.ext.hide
import me.zalrador.pairs.ext.show
import me.zalrador.pairs.game.Score
import me.zalrador.pairs.game.Type

class ScoresActivity : AppCompatActivity(), ScoresContract.View {

    private val scoreViews by lazy { arrayOf(binding.scoreList.itemScore1, binding.scoreList.itemScore2, binding.scoreList.itemScore3) }
    private val presenter by lazy {
        // A TypeToken subclass is needed because the generic element type is erased at runtime;
        // the list Gson builds follows ScoresListType, not the declared MutableList.
        val scores = gson.fromJson<MutableList<Score>>(intent.getStringExtra(EXTRA_SCORE), ScoresListType().type)
        App.Presenters.getScoresPresenter(scores)
    }

    private lateinit var binding: ActivityScoresBinding

    companion object {
        private val gson = Gson()
        private val EXTRA_SCORE = "score"

        fun start(context: Context, scores: MutableList<Score>) {
            val intent = Intent(context, ScoresActivity::class.java)
            intent.putExtra(EXTRA_SCORE, gson.toJson(scores))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.scoresClose.setOnClickListener { presenter.onCloseClick() }
        binding.playAgain.setOnClickListener { presenter.onPlayAgainClick() }
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewAttach(this)
    }

    override fun showScores(scores: Array<String>) {
        scoreViews.forEachIndexed { i, scoreView ->
            if (scores.size > i) {
                scoreView.text = scores[i]
                scoreView.show()
            } else {
                scoreView.hide()
            }
        }
        // -1 matches no row, so every row returns to the regular style and no earlier highlight is
        // left over.
        highlightScore(-1)
    }

    override fun highlightScore(index: Int) {
        // Any index outside 0..2, such as -1 or 3, leaves tv null so no row is highlighted.
        val tv = if (index in 0 until scoreViews.size) scoreViews[index] else null
        for (scoreView in scoreViews) {
            scoreView.applyTextAppearance(this, if (scoreView == tv) R.style.HighlightedScore else R.style.RegularScore)
        }
    }

    override fun showGoldGoblet() = showGoblet(R.drawable.scores_goblet_gold)
    override fun showSilverGoblet() = showGoblet(R.drawable.scores_goblet_silver)
    override fun showBronzeGoblet() = showGoblet(R.drawable.scores_goblet_bronze)
    override fun showWreath() = showGoblet(R.drawable.scores_wreath)

    /**
     * All four prize callbacks share this method; only the image resource differs.
     */
    private fun showGoblet(drawableRes: Int) {
        binding.scorePrize.prize.show()
        binding.scorePrize.prize.setImageResource(drawableRes)
    }

    override fun hideGoblet() = binding.scorePrize.prize.hide()

    override fun showCongratulationText(congratulationText: String) {
        binding.scorePrize.congratulationText.text = congratulationText
        binding.scorePrize.congratulationText.show()
    }

    override fun hideCongratulationTitle() = binding.scorePrize.congratulationTitle.hide()
    override fun hideCongratulationText() = binding.scorePrize.congratulationText.hide()
    override fun showCongratulationTitle() = binding.scorePrize.congratulationTitle.show()

    override fun close() {
        finish()
    }

    override fun showBoard(gameType: Type) {
        BoardActivity.start(this, gameType)
        // Finishing here means pressing back on the new board does not return to this scores
        // screen.
        finish()
    }

    override fun showPlayAgain() {
        binding.playAgain.show()
    }

    override fun hidePlayAgain() {
        binding.playAgain.hide()
    }
}
