/*
 * Serves up to thirteen bundled kitten drawables as android.resource Uris, answering synchronously
 * on the calling thread.
 */
package me.zalrador.pairs.data;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import me.zalrador.pairs.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalImageSource implements ImageSource {
    @NotNull
    public final List<Integer> resources
            = CollectionsKt.listOf(
            R.drawable.kitten1,
            R.drawable.kitten2,
            R.drawable.kitten3,
            R.drawable.kitten4,
            R.drawable.kitten5,
            R.drawable.kitten6,
            R.drawable.kitten7,
            R.drawable.kitten8,
            R.drawable.kitten9,
            R.drawable.kitten10,
            R.drawable.kitten11,
            R.drawable.kitten12,
            R.drawable.kitten13
    );

    @Override
    public void getImageUris(int count, @Nullable ImageSource.Callback callback) {
        // A null callback ends the call with nothing built.
        if (callback == null) return;
        // take caps the result at the list size, so asking for 20 yields only 13 Uris; the
        // callback gets however many there are.
        List<Integer> taken = CollectionsKt.take(this.resources, count);
        List<Uri> uris = new ArrayList<>(taken.size());
        for (int resourceId : taken) {
            // Each Uri addresses the drawable by its numeric resource id inside this app's
            // package.
            uris.add(Uri.parse("android.resource://me.zalrador.pairs/" + resourceId));
        }

        callback.onImageUrisLoaded(uris);
    }
}
