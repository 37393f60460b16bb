/*
 * Shows the game menu and hands every tap to the menu presenter, which answers through the View
 * methods to switch among the menu content, an error panel and a progress indicator, or to open
 * the board for a game type. onCreate inflates and sets the layout before wiring listeners and
 * calling onViewAttach, because the presenter may call a show method at once and each of those
 * touches the binding.
 */
package me.zalrador.pairs.menu

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import me.zalrador.pairs.App
import me.zalrador.pairs.R
import me.zalrador.pairs.board.BoardActivity
import me.zalrador.pairs.databinding.ActivityMenuBinding
import me.zalrador.pairs.ext.hide
import me.zalrador.pairs.ext.show
import me.zalrador.pairs.game.Type

/**
 * Menu screen.
 * Provides options to start a new game of each type and to reset scores.
 */
class MenuActivity : AppCompatActivity(), MenuContract.View {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: ActivityMenuBinding
    /**
     * Resolved lazily on first use.
     */
    val presenter: MenuContract.Presenter by lazy { App.Presenters.menuPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.content.itemPenaltySolitaire.setOnClickListener { presenter.onPenaltySolitaireClick() }
        binding.content.itemTimeAttackSolitaire.setOnClickListener { presenter.onTimeAttackSolitaireClick() }
        binding.content.itemDuel.setOnClickListener { presenter.onDuelClick() }
        binding.content.menuResetScores.setOnClickListener { presenter.onResetScoresClick() }
        binding.menuRetry.setOnClickListener { presenter.onRetryClick() }

        presenter.onViewAttach(this)
    }

    /**
     * Each of the three panel methods leaves exactly one of content, error and progress visible.
     */
    override fun showMenu() {
        binding.menuContent.show()
        binding.menuError.hide()
        binding.menuProgress.hide()
    }

    override fun showBoard(currentGameType: Type) {
        BoardActivity.start(this, currentGameType)
    }

    override fun showScoresResetDone() {
        Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show()
    }

    override fun showLoadingError() {
        binding.menuContent.hide()
        binding.menuError.show()
        binding.menuProgress.hide()
    }

    override fun showLoadingProgress() {
        binding.menuContent.hide()
        binding.menuError.hide()
        binding.menuProgress.show()
    }
}
