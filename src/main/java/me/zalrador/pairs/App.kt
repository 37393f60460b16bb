/*
 * Keeps the application context in a static property at startup and builds the app's shared
 * repositories, game storage and presenters as lazily created singletons. Each lazy value reads
 * appContext when first used, so none of them may be touched before onCreate assigns it. The
 * presenters are wired to the same storage and repository instances, so all screens work on one
 * shared set of data objects.
 */
package me.zalrador.pairs

import android.app.Application
import android.content.Context
import me.zalrador.pairs.board.BoardContract
import me.zalrador.pairs.board.BoardPresenter
import me.zalrador.pairs.data.CardRepository
import me.zalrador.pairs.data.GameStorage
import me.zalrador.pairs.data.LocalImageSource
import me.zalrador.pairs.data.ScoreRepository
import me.zalrador.pairs.data.ScoreStorage
import me.zalrador.pairs.data.UriStorage
import me.zalrador.pairs.game.Score
import me.zalrador.pairs.menu.MenuPresenter
import me.zalrador.pairs.scores.ScoresContract
import me.zalrador.pairs.scores.ScoresPresenter

class App :Application(){
    override fun onCreate() {
        super.onCreate()
        // This is assigned before start() runs because start() receives it and the lazy singletons
        // below read it.
        appContext = applicationContext

        ApplicationLifecycleManager.getInstance().start(appContext)
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var appContext:Context

        fun getStringRes(resId: Int): String = appContext.getString(resId)
    }

    object Repository{
        val cardRepository:CardRepository by lazy {
            CardRepository(
                    LocalImageSource(), UriStorage(appContext)
            )
        }
        val scoreRepository:ScoreRepository by lazy {
            ScoreRepository(
                    ScoreStorage(appContext)
            )
        }
    }

    object Data{
        val gameStorage: GameStorage by lazy {
            GameStorage(appContext)
        }
    }

    object Presenters {
        val boardPresenter: BoardContract.Presenter by lazy {
            BoardPresenter(Data.gameStorage, Repository.scoreRepository)
        }

        val scoresPresenterInternal: ScoresContract.Presenter by lazy {
            ScoresPresenter(Repository.scoreRepository, Repository.cardRepository, Data.gameStorage)
        }
        /**
         * Every call returns the same presenter instance, with the scores from the latest call set
         * on it.
         */
        fun getScoresPresenter(scores: List<Score>): ScoresContract.Presenter {
            scoresPresenterInternal.setScores(scores)
            return scoresPresenterInternal
        }

        val menuPresenter by lazy {
            MenuPresenter(Data.gameStorage, Repository.cardRepository, Repository.scoreRepository)
        }
    }
}
