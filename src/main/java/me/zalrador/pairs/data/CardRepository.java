/*
 * Supplies shuffled decks of card pairs, reusing image Uris saved in uriStorage when there are
 * enough and fetching them from imageSource otherwise. requestCardPairs picks the path. The saved
 * path answers synchronously on the caller's thread. loadUris runs the fetch on a one-off worker
 * thread, saves the new Uris, builds the deck and posts the cards or the error to the main thread.
 * Both paths use buildCards and report through the same Callback.
 */
package me.zalrador.pairs.data;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import me.zalrador.pairs.analytics.CardsAnalytics;
import me.zalrador.pairs.game.Card;

public class CardRepository {
    public ImageSource imageSource;
    public Storage<List<Uri>> uriStorage;

    public interface Callback {
        void onCardsPrepared(List<Card> cards);

        void onError();
    }

    public CardRepository(ImageSource imageSource, Storage<List<Uri>> uriStorage) {
        this.imageSource = imageSource;
        this.uriStorage = uriStorage;
    }

    public void requestCardPairs(final int pairsCount, final Callback callback) {
        List<Uri> savedUris;
        // Saved Uris are used only when there are at least pairsCount of them, since buildCards
        // reads one Uri per pair; with 8 pairs and 6 saved Uris the images are fetched again.
        if ((savedUris = uriStorage.load()) != null && savedUris.size() >= pairsCount) {
            callback.onCardsPrepared(buildCards(pairsCount, savedUris));
        } else {
            loadUris(callback, pairsCount);
        }
    }

    /**
     * Deals two cards per Uri with distinct ids, then shuffles. For pairsCount 3, ids 0..5 take
     * uris 0,0,1,1,2,2 through i / 2. uris must hold at least pairsCount entries or get throws.
     */
    public final List<Card> buildCards(int pairsCount, List<Uri> uris) {
        List<Card> card = new ArrayList<>();
        for (int i = 0; i < pairsCount * 2; i++) {
            card.add(new Card(i, uris.get(i / 2)));
        }
        Collections.shuffle(card);
        return card;
    }

    public final void loadUris(final Callback callback, final int pairsCount) {
        // The load runs off the caller's thread; the callback is handed back to the main thread,
        // whatever thread imageSource calls back on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each request creates its own executor, so concurrent requests do not queue behind one
        // another.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Timing starts here so the analytics durations cover the imageSource call;
                // toSeconds truncates, so 2,900 ms is reported as 2.
                final long loadingStartMillis = System.currentTimeMillis();
                CardsAnalytics.trackLoadingStarted();
                imageSource.getImageUris(pairsCount, new ImageSource.Callback() {
                    @Override
                    public void onImageUrisLoaded(List<Uri> uris) {
                        CardsAnalytics.trackLoadingFinished(
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - loadingStartMillis));
                        // Saving before building lets the next requestCardPairs reuse these Uris
                        // without fetching again.
                        uriStorage.save(uris);
                        final List<Card> cards = buildCards(pairsCount, uris);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCardsPrepared(cards);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        CardsAnalytics.trackLoadingFailed(
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - loadingStartMillis));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError();
                            }
                        });
                    }
                });
                return null;
            }
        });
        // The submitted load still runs; the worker thread ends after it.
        executor.shutdown();
    }
}
