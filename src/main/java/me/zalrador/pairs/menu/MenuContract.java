/*
 * Defines the menu screen's View and Presenter contracts: the presenter receives clicks for the
 * three game modes, score reset and retry. It drives the View, which can show the menu, a loading
 * progress or error, a reset confirmation, or a board for a chosen game Type.
 */
package me.zalrador.pairs.menu;

import me.zalrador.pairs.BasePresenter;
import me.zalrador.pairs.game.Type;

import org.jetbrains.annotations.NotNull;

/**
 * Menu MVP contracts
 */
public final class MenuContract {
    @NotNull
    public static final MenuContract INSTANCE = new MenuContract();

    public interface View {
        void showMenu();

        void showScoresResetDone();

        void showBoard(@NotNull Type gameType);

        void showLoadingProgress();

        void showLoadingError();
    }

    public abstract static class Presenter extends BasePresenter<MenuContract.View> {
        public abstract void onPenaltySolitaireClick();

        public abstract void onTimeAttackSolitaireClick();

        public abstract void onDuelClick();

        public abstract void onResetScoresClick();

        public abstract void onRetryClick();
    }
}
