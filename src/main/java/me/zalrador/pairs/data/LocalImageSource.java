package me.zalrador.pairs.data;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import me.zalrador.pairs.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves bundled drawables as android.resource URIs with no network access, calling back
 * synchronously on the caller's thread.
 */
public final class LocalImageSource implements ImageSource {
    /**
     * Thirteen images, so this source can supply at most 13 distinct pairs.
     */
    @NotNull
    public final List<Integer> resources
            = CollectionsKt.listOf(
            Integer.valueOf(R.drawable.kitten1),
            Integer.valueOf(R.drawable.kitten2),
            Integer.valueOf(R.drawable.kitten3),
            Integer.valueOf(R.drawable.kitten4),
            Integer.valueOf(R.drawable.kitten5),
            Integer.valueOf(R.drawable.kitten6),
            Integer.valueOf(R.drawable.kitten7),
            Integer.valueOf(R.drawable.kitten8),
            Integer.valueOf(R.drawable.kitten9),
            Integer.valueOf(R.drawable.kitten10),
            Integer.valueOf(R.drawable.kitten11),
            Integer.valueOf(R.drawable.kitten12),
            Integer.valueOf(R.drawable.kitten13)
    );

    @Override
    public void getImageUris(int count, @Nullable ImageSource.Callback callback) {
        // With no callback, nothing is built.
        if (callback == null) return;
        // take yields fewer than count items when count exceeds 13, so the caller gets a shorter
        // list rather than an error. A negative count makes take throw.
        Iterable taken = CollectionsKt.take(this.resources, count);
        // The list is presized to the taken size, and 10 is the fallback used when that size is
        // unknown.
        Collection uris = new ArrayList(CollectionsKt.collectionSizeOrDefault(taken,
                10));
        Iterator iterator = taken.iterator();
        Uri uri;
        while (iterator.hasNext()) {
            Object resourceId = iterator.next();
            // The URI combines the app package with the numeric resource id.
            uri = Uri.parse(("android.resource://me.zalrador.pairs/" + ((Number) resourceId).intValue()));
            uris.add(uri);
        }

        callback.onImageUrisLoaded((List) uris);
    }
}
