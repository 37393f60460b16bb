package me.zalrador.pairs.game;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for Rules.
 */
public interface Rule {

    /**
     * Checks if there is some conditions specific to this Rule that have to be satisfied before
     * applying the Rule.
     */
    boolean isApplicable(@NotNull Game game);

    /**
     * Contains the actual Rule logic and applies changes on the Game instance.
     */
    void apply(@NotNull Game game, @Nullable Listener listener);
}
