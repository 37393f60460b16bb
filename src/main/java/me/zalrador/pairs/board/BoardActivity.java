/*
 * Screen that shows the card grid, scores, timer and title, and forwards card clicks and the close
 * button to the presenter taken from App.Presenters. The presenter is attached in onStart and
 * detached in onStop, and calls the show methods in between. Each card update is submitted as a
 * Runnable to actionQueue. The action signals its end by calling actionQueue.onComplete, either
 * directly, through a card holder, or through a CompositeViewActionListener when several cards
 * animate at once. Score labels are given to players on first use, and at most two players are
 * supported.
 */
package me.zalrador.pairs.board;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zalrador.pairs.App;
import me.zalrador.pairs.CompositeViewActionListener;
import me.zalrador.pairs.R;
import me.zalrador.pairs.ViewActionListener;
import me.zalrador.pairs.game.Card;
import me.zalrador.pairs.game.Player;
import me.zalrador.pairs.game.Score;
import me.zalrador.pairs.game.Type;
import me.zalrador.pairs.scores.ScoresActivity;

public class BoardActivity extends AppCompatActivity implements BoardContract.View {

    public static final String TAG = "BoardActivity";
    public static final String EXTRA_GAME_TYPE = "game_type";
    /**
     * Used by showTimer to move text updates onto the main thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public BoardContract.Presenter presenter;

    public final CardAdapter.OnCardClickListener cardClickListener = new CardAdapter.OnCardClickListener() {
        @Override
        public void onClick(final Card card) {
            presenter.onCardClick(card);
        }
    };
    public final CardAdapter adapter = new CardAdapter(cardClickListener);
    public RecyclerView grid;
    public TextView timer;
    public TextView title;
    public View close;
    public TextView score1;
    public TextView score2;
    /**
     * Maps each player to one of the two score labels; getScoreView fills it and onStart rebuilds
     * it.
     */
    public Map<Player, TextView> scoreViews = new HashMap<>();
    public int primaryColor;
    public int primaryDarkColor;
    /**
     * Also serves as the completion listener passed to card holders, so the next submitted action
     * waits for the current one to report completion.
     */
    public ViewActionQueue actionQueue = new ViewActionQueue();

    public static void start(Context context, Type type) {
        Intent starter = new Intent(context, BoardActivity.class);
        starter.putExtra(EXTRA_GAME_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);

        // Resolved once, in onCreate; showPlayerActive uses primaryColor as the background of the
        // active player's label.
        primaryColor = getColorAttrValue(android.support.v7.appcompat.R.attr.colorPrimary);
        primaryDarkColor = getColorAttrValue(android.support.v7.appcompat.R.attr.colorPrimaryDark);

        title = findViewById(R.id.board_title);
        close = findViewById(R.id.board_close);
        score1 = findViewById(R.id.score1);
        score2 = findViewById(R.id.score2);
        timer = findViewById(R.id.timer);
        initGrid();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCloseClick();
            }
        });
        // Fetched after the views are bound, because the click listeners and onStart use it.
        presenter = App.Presenters.INSTANCE.getBoardPresenter();

    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh map on each start, so labels are reassigned in the order the presenter calls
        // showScore after reattaching.
        scoreViews = new HashMap<>();
        presenter.onViewAttach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter pauses and saves the game here, so leaving the screen keeps its state for
        // the next onStart.
        presenter.onViewDetach();
    }

    public final int getColorAttrValue(int attrId) {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{attrId};
        TypedArray array = obtainStyledAttributes(typedValue.data, attribute);
        // Falls back to -1 when the attribute holds no color. The TypedArray is recycled because
        // it comes from a shared pool.
        int color = array.getColor(0, -1);
        array.recycle();
        return color;
    }

    public final void initGrid() {
        grid = findViewById(R.id.cards_grid);
        grid.setHasFixedSize(true);
        grid.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getSpanCount());
        grid.setLayoutManager(gridLayoutManager);
        grid.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Number of grid columns is the usable width divided by the card size, rounded down. Example:
     * 1080 px wide with 16 px padding leaves 1048 px, and a 200 px card gives 5 columns. The width
     * must fit at least one card, because GridLayoutManager rejects a span count below 1.
     */
    public final int getSpanCount() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int cardSize = getResources().getDimensionPixelSize(R.dimen.board_card_size);
        int boardPadding = getResources().getDimensionPixelSize(R.dimen.board_padding);
        int screenWidthMinusPaddings = displayMetrics.widthPixels - boardPadding * 2;
        return screenWidthMinusPaddings / cardSize;
    }

    @Override
    public void showCards(final List<Card> cards) {
        actionQueue.submit(new Runnable() {
            @Override
            public void run() {
                adapter.setCards(cards);
            }
        });
        // This method signals completion itself right after submitting, instead of inside the
        // action, so the queue is released once the cards are set.
        actionQueue.onComplete();
    }

    @Override
    public void showCardFlip(final Card card) {
        actionQueue.submit(new Runnable() {
            @Override
            public void run() {
                int position = adapter.getPosition(card);
                CardViewHolder holder =
                        (CardViewHolder) grid.findViewHolderForAdapterPosition(position);
                // The card holder calls actionQueue.onComplete when its flip finishes, which lets
                // the next queued action run.
                holder.flip(actionQueue);
            }
        });
    }

    @Override
    public void showUnflip(final Card... cards) {
        actionQueue.submit(new Runnable() {
            @Override
            public void run() {
                // Example: for two cards, each unflip calls onComplete once, and only the second
                // call reaches actionQueue.
                CompositeViewActionListener listener = new CompositeViewActionListener(actionQueue,
                        cards.length);
                for (Card card : cards) {
                    int position = adapter.getPosition(card);
                    CardViewHolder holder =
                            (CardViewHolder) grid.findViewHolderForAdapterPosition(position);
                    holder.unflip(listener);
                }
            }
        });
    }

    @Override
    public void showCardsMatched(final Card... cards) {
        actionQueue.submit(new Runnable() {
            @Override
            public void run() {
                // Same counting as showUnflip: the queue moves on only after every matched card
                // has finished its animation.
                CompositeViewActionListener listener = new CompositeViewActionListener(actionQueue,
                        cards.length);
                for (Card card : cards) {
                    showCardMatch(card, listener);
                }
            }
        });

    }

    public final void showCardMatch(Card card, ViewActionListener listener) {
        Log.d(TAG, "showCardMatch() called with: card = [" + card + "], listener = [" + listener
                + "]");
        int position = adapter.getPosition(card);
        CardViewHolder holder = (CardViewHolder) grid.findViewHolderForAdapterPosition(position);
        // The holder exists only if the card's view is currently laid out in the grid.
        holder.match(listener);
    }

    @Override
    public void showCardsMismatched(Card... cards) {
        actionQueue.submit(new Runnable() {
            @Override
            public void run() {
                // There is no animation here; the queue is held for 300 ms before completing, so a
                // following unflip starts after a pause. Handler() uses the looper of the thread
                // running the action.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionQueue.onComplete();
                    }
                }, 300);
            }
        });
    }

    @Override
    public void showScore(final Player player) {
        TextView scoreView = getScoreView(player);
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setText(String.valueOf(player.getScore()));
    }

    /**
     * The first new player gets score1, the second gets score2, and a third throws. A player
     * already in the map always gets the same label.
     */
    public final TextView getScoreView(Player player) {
        TextView scoreView;
        if (scoreViews.containsKey(player)) {
            scoreView = scoreViews.get(player);
        } else if (!scoreViews.containsValue(score1)) {
            scoreView = score1;
            scoreViews.put(player, score1);
        } else if (!scoreViews.containsValue(score2)) {
            scoreView = score2;
            scoreViews.put(player, score2);
        } else {
            throw new RuntimeException("Too many players");
        }
        return scoreView;
    }

    @Override
    public void showTimer(final String timeString) {
        // Posts to the main looper, so callers on any thread can update the timer text.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                timer.setText(timeString);
            }
        });
    }

    @Override
    public void showLeaderBoard(List<Score> scores) {
        ScoresActivity.Companion.start(this, scores);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setTimerVisible(boolean visible) {
        // GONE also removes the timer from the layout, not just from view.
        timer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTitle(String titleText) {
        title.setText(titleText);
    }

    @Override
    public void showPlayerActive(Player player) {
        // Resets every assigned label to the highlight drawable before colouring the active one. A
        // player without a label gets one through getScoreView.
        for (View view : scoreViews.values()) {
            view.setBackgroundResource(R.drawable.board_score_highlight);
        }
        TextView scoreView = getScoreView(player);
        scoreView.setBackgroundColor(primaryColor);
    }

}
