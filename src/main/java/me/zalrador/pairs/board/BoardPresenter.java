/*
 * Drives the board screen. On attach it loads the game from storage, sets its own listener on it,
 * starts it if needed and fills the view. The listener turns game events into view calls, through
 * getView, which falls back to the do-nothing stub whenever the weakly held view is gone. Card
 * clicks go to the game. Detaching pauses the game and saves it. Closing pauses the game, clears
 * it and stores null in its place, so the detach that follows also saves null.
 */
package me.zalrador.pairs.board;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.zalrador.pairs.App;
import me.zalrador.pairs.R;
import me.zalrador.pairs.analytics.AppAnalytics;
import me.zalrador.pairs.analytics.GameAnalytics;
import me.zalrador.pairs.data.ScoreRepository;
import me.zalrador.pairs.data.Storage;
import me.zalrador.pairs.game.Card;
import me.zalrador.pairs.game.Game;
import me.zalrador.pairs.game.Listener;
import me.zalrador.pairs.game.Player;
import me.zalrador.pairs.game.Type;

public class BoardPresenter implements BoardContract.Presenter {

    /**
     * Null after onCloseClick until the next onViewAttach.
     */
    public Game game;
    public Storage<Game> gameStorage;
    /**
     * Starts empty, so getView returns the stub before the first attach. It is weak, so the
     * presenter does not keep a finished activity alive.
     */
    public WeakReference<BoardContract.View> viewRef = new WeakReference<>(null);
    public ScoreRepository scoreRepository;

    public BoardPresenter(Storage<Game> gameStorage, ScoreRepository scoreRepository) {
        this.gameStorage = gameStorage;
        this.scoreRepository = scoreRepository;
    }

    public final Listener gameStateListener = new Listener() {

        @Override
        public void onCardsMatch(Card... cards) {
            getView().showCardsMatched(cards);
        }

        @Override
        public void onCardsMismatch(Card... cards) {
            getView().showCardsMismatched(cards);
        }

        @Override
        public void onCardFlip(Card card) {
            getView().showCardFlip(card);
        }

        @Override
        public void onGameStart(List<Card> cards) {
            GameAnalytics.trackGameStarted(game.getType());
            getView().showCards(cards);
        }

        // Saves the best score, shows the final cards, opens the leaderboard and then closes the
        // board, in that order.
        @Override
        public void onGameFinish(Game game) {
            GameAnalytics.trackGameFinished(game.getElapsedTime(), game.getType());
            scoreRepository.put(game.getBestScore());
            getView().showCards(game.getCards());
            getView().showLeaderBoard(game.getScores());
            getView().close();
        }

        @Override
        public void onGameLoadingError() {
        }

        @Override
        public void onCardsUnflip(Card... cards) {
            getView().showUnflip(cards);
        }

        @Override
        public void onScoreChange(Player player) {
            getView().showScore(player);
        }

        @Override
        public void onTimerUpdate(long elapsedSeconds) {
            getView().showTimer(formatTime(elapsedSeconds));
        }

        @Override
        public void onPlayerSwitch(Player currentPlayer) {
            getView().showPlayerActive(currentPlayer);
        }
    };

    /**
     * Formats as mm:ss below one hour and hh:mm:ss from one hour on. Examples: 75 gives "01:15",
     * and 3725 gives "01:02:05".
     */
    public final String formatTime(long elapsedSeconds) {
        String shortFormat = String.format(Locale.ENGLISH, "%02d:%02d",
                TimeUnit.SECONDS.toMinutes(elapsedSeconds) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.SECONDS.toSeconds(elapsedSeconds) % TimeUnit.MINUTES.toSeconds(1));
        String longFormat = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(elapsedSeconds),
                TimeUnit.SECONDS.toMinutes(elapsedSeconds) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.SECONDS.toSeconds(elapsedSeconds) % TimeUnit.MINUTES.toSeconds(1));
        // Both strings are built on every call, and the comparison picks one. At exactly 3600
        // seconds the long form gives "01:00:00".
        return elapsedSeconds >= TimeUnit.HOURS.toSeconds(1) ? longFormat : shortFormat;
    }

    @NonNull
    public final BoardContract.View getView() {
        BoardContract.View view = viewRef.get();
        if (view == null) {
            // Lets listener callbacks run while no screen is attached without a null check at each
            // call.
            return BoardContract.VIEW_STUB;
        }
        return view;
    }

    public final void initView(Type type) {
        getView().showTitle(getTitle(type));
        // Time attack shows a timer starting at "00:00" and no scores. The other types show every
        // player's score, hide the timer, and highlight the current player only when there is more
        // than one.
        switch (type) {
            case TIME_ATTACK_SOLITAIRE:
                getView().setTimerVisible(true);
                getView().showTimer(formatTime(0));
                break;
            case PENALTY_SOLITAIRE:
            case DUEL:
            default:
                Player[] players = game.getPlayers();
                for (Player player : players) {
                    getView().showScore(player);
                }
                if (players.length > 1) {
                    Player currentPlayer = game.getCurrentPlayer();
                    getView().showPlayerActive(currentPlayer);
                }
                getView().setTimerVisible(false);
                break;
        }
    }

    public final String getTitle(Type type) {
        switch (type) {
            case TIME_ATTACK_SOLITAIRE:
                return App.Companion.getStringRes(R.string.board_title_time_attack_solitaire);
            case PENALTY_SOLITAIRE:
                return App.Companion.getStringRes(R.string.board_title_penalty_solitaire);
            case DUEL:
                return App.Companion.getStringRes(R.string.board_title_duel);
            default:
                // initView calls this first, so an unknown type fails before anything else is
                // shown.
                throw new RuntimeException("Unknown game type: " + type);
        }
    }

    @Override
    public void onViewAttach(BoardContract.View view) {
        AppAnalytics.trackAppBrowse("board");
        this.viewRef = new WeakReference<>(view);
        // Expects load to return a game; a null would fail at setListener.
        game = gameStorage.load();
        // Set before the game is started, so events from this point reach this presenter.
        game.setListener(gameStateListener);
        if (!game.isStarted()) {
            game.setStarted(true);
        }
        initView(game.getType());
        // Calls the view passed in directly, which was just stored in viewRef.
        view.showCards(game.getCards());
    }

    @Override
    public void onCardClick(Card card) {
        // Requires a loaded game; after onCloseClick game is null until the next attach.
        game.select(card);
    }

    @Override
    public void onCloseClick() {
        game.pause();
        game = null;
        // Stores null in place of the game. When onStop then calls onViewDetach, game is already
        // null, so null is saved again.
        gameStorage.save(null);
        getView().close();
    }

    @Override
    public void onViewDetach() {
        // game is null after onCloseClick, so the pause is skipped.
        if (game != null) {
            game.pause();
        }
        gameStorage.save(game);
    }
}
