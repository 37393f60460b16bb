/*
 * Contract between the board screen and its presenter. View lists the updates the presenter
 * pushes, and Presenter lists the events the screen reports. VIEW_STUB is a View whose methods do
 * nothing. BoardPresenter returns it when no real view is attached, so updates made while detached
 * are dropped instead of failing.
 */
package me.zalrador.pairs.board;

import java.util.List;

import me.zalrador.pairs.game.Card;
import me.zalrador.pairs.game.Player;
import me.zalrador.pairs.game.Score;

public class BoardContract {

    /**
     * Every method has an empty body, so calling any of them has no effect.
     */
    public static final View VIEW_STUB = new View() {

        @Override
        public void showCards(List<Card> cards) {

        }

        @Override
        public void showCardFlip(Card card) {

        }

        @Override
        public void showUnflip(Card... cards) {

        }

        @Override
        public void showCardsMatched(Card... cards) {

        }

        @Override
        public void showCardsMismatched(Card... cards) {

        }

        @Override
        public void showScore(Player player) {

        }

        @Override
        public void showTimer(String timeString) {

        }

        @Override
        public void showLeaderBoard(List<Score> scores) {

        }

        @Override
        public void close() {

        }

        @Override
        public void setTimerVisible(boolean visible) {

        }

        @Override
        public void showTitle(String titleText) {

        }

        @Override
        public void showPlayerActive(Player player) {

        }
    };

    /**
     * The card methods take varargs, so one call covers a matched, mismatched or unflipped group
     * of cards.
     */
    public interface View {
        void showCards(List<Card> cards);

        void showCardFlip(Card card);

        void showUnflip(Card... cards);

        void showCardsMatched(Card... cards);

        void showCardsMismatched(Card... cards);

        void showScore(Player player);

        void showTimer(String timeString);

        void showLeaderBoard(List<Score> scores);

        void close();

        void setTimerVisible(boolean visible);

        void showTitle(String titleText);

        void showPlayerActive(Player player);
    }

    /**
     * In BoardPresenter, onViewAttach loads the game that onCardClick and onCloseClick use, so it
     * must come first; onViewDetach pauses and saves the game.
     */
    public interface Presenter {
        void onViewAttach(View view);

        void onCardClick(Card card);

        void onCloseClick();

        void onViewDetach();
    }
}
