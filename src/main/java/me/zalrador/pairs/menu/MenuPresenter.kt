/*
 * Decides what the menu shows and starts new games of a chosen type. On attach, it loads any saved
 * game and picks a screen, with a running load or an earlier failure taking precedence over an
 * unfinished saved game. startNewGame records the Spec, sets the loading flag and lets Game.create
 * report back through a callback. On success, the game is saved and the board opened; on failure,
 * the error flag is set. Because the flags outlive a view, a view attached mid-load or after a
 * failure sees the same state.
 */
package me.zalrador.pairs.menu

import me.zalrador.pairs.analytics.AppAnalytics
import me.zalrador.pairs.data.CardRepository
import me.zalrador.pairs.data.ScoreRepository
import me.zalrador.pairs.data.Storage
import me.zalrador.pairs.game.Game
import me.zalrador.pairs.game.Spec

/**
 * Presenter for [MenuActivity].
 *
 * [Spec] is remembered before [Game] is created to allow retries.
 */
class MenuPresenter(
        val gameStorage: Storage<Game>,
        val cardRepository: CardRepository,
        val scoreRepository: ScoreRepository
) : MenuContract.Presenter() {

    private var spec: Spec? = null
    private var isLoadingGame = false
    private var isError: Boolean = false

    override fun onViewAttach(view: MenuContract.View) {
        super.onViewAttach(view)
        AppAnalytics.trackAppBrowse("menu")

        // Any load failure counts as having no saved game, so the menu is shown instead.
        val game = try {
            gameStorage.load()
        } catch (e: Exception) {
            // Ignore it.
            null
        }

        when {
            isLoadingGame -> view.showLoadingProgress()
            isError -> view.showLoadingError()
            game != null && !game.isFinished -> view.showBoard(game.type)
            else -> view.showMenu()
        }
    }

    override fun onViewDetach() {}

    private fun startNewGame(spec: Spec?) {
        // A retry before any game was requested has no Spec and does nothing.
        if (spec == null) return

        // Stored before creation so Retry can repeat a failed request with the same Spec.
        this.spec = spec
        isLoadingGame = true
        view { showLoadingProgress() }
        Game.create(spec, cardRepository, object : Game.Callback {
            override fun onGameCreated(game: Game) {
                isLoadingGame = false
                isError = false
                // The game is saved before the board is opened.
                gameStorage.save(game)
                view {
                    // Restores the menu panel so the progress indicator is not left showing behind
                    // the board.
                    showMenu()
                    showBoard(game.type)
                }
            }

            override fun onError() {
                isLoadingGame = false
                // Stays true until a later creation succeeds, so a reattached view still shows the
                // error panel.
                isError = true
                view { showLoadingError() }
            }
        })
    }

    override fun onPenaltySolitaireClick() {
        startNewGame(Spec.PENALTY_SOLITAIRE)
    }

    override fun onTimeAttackSolitaireClick() {
        startNewGame(Spec.TIME_ATTACK_SOLITAIRE)
    }

    override fun onDuelClick() {
        startNewGame(Spec.DUEL)
    }

    override fun onResetScoresClick() {
        scoreRepository.reset()
        view { showScoresResetDone() }
    }

    override fun onRetryClick() {
        startNewGame(spec)
    }
}
