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
    void onCardsMatch(@NotNull Card... card);

    void onCardsMismatch(@NotNull Card... card);

    void onCardFlip(@NotNull Card card);

    void onCardsUnflip(@NotNull Card... card);

    void onGameLoadingError();

    void onGameStart(@NotNull List<Card> board);

    void onGameFinish(@NotNull Game game);

    void onPlayerSwitch(@NotNull Player player);

    /**
     * The value is in milliseconds, not seconds.
     */
    void onTimerUpdate(long remainingTimeMillis);
}
