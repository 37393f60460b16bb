package me.zalrador.pairs.game;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Game event callback set
 */
public interface Listener {
    void onScoreChange(@NotNull Player player);

    /**
     * Varargs, so callers may pass any number of cards, including none.
     */
    void onCardsMatch(@NotNull Card... cards);

    void onCardsMismatch(@NotNull Card... cards);

    void onCardFlip(@NotNull Card card);

    void onCardsUnflip(@NotNull Card... cards);

    void onGameLoadingError();

    void onGameStart(@NotNull List<Card> board);

    void onGameFinish(@NotNull Game game);

    void onPlayerSwitch(@NotNull Player player);

    /**
     * The value is the game's elapsed time in seconds.
     */
    void onTimerUpdate(long elapsedSeconds);
}
