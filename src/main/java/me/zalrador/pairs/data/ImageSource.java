/*
 * Sources report the requested image Uris, or a failure, through a callback.
 */
package me.zalrador.pairs.data;

import android.net.Uri;

import java.util.List;

public interface ImageSource {
    interface Callback {
        void onImageUrisLoaded(List<Uri> uris);

        void onError(Throwable t);
    }

    void getImageUris(int count, Callback callback);
}
