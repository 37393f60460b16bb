/*
 * Defines the scores screen contracts: the presenter gets its Score list through setScores and
 * handles the play-again and close clicks. It drives the View, which shows scores, highlights one
 * position, toggles the congratulation title and text, and shows a wreath, a gold, silver or
 * bronze goblet, or none.
 */
package me.zalrador.pairs.scores;

import java.util.List;

import me.zalrador.pairs.BasePresenter;
import me.zalrador.pairs.game.Score;
import me.zalrador.pairs.game.Type;

import org.jetbrains.annotations.NotNull;

/**
 * Scores MVP contracts
 */
public final class ScoresContract {
    @NotNull
    public static final ScoresContract INSTANCE = new ScoresContract();

    public interface View {
        /**
         * Scores reach the View only as Strings, so the Score objects given to setScores must be
         * turned into text first.
         */
        void showScores(@NotNull String[] scores);

        void highlightScore(int position);

        void hideCongratulationTitle();

        void showCongratulationTitle();

        void hideCongratulationText();

        void showCongratulationText(@NotNull String text);

        void showWreath();

        void showGoldGoblet();

        void showSilverGoblet();

        void showBronzeGoblet();

        void hideGoblet();

        void showPlayAgain();

        void hidePlayAgain();

        void close();

        void showBoard(@NotNull Type gameType);
    }

    public abstract static class Presenter extends BasePresenter<View> {

        public abstract void onPlayAgainClick();

        public abstract void onCloseClick();

        public abstract void setScores(@NotNull List<Score> scores);
    }
}
