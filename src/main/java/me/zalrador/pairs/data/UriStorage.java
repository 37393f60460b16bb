/*
 * Stores a list of Uris in the default shared preferences as a string set under one key.
 */
package me.zalrador.pairs.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UriStorage implements Storage<List<Uri>> {
    public static final String IMAGE_URIS = "image_uris";

    public final SharedPreferences prefs;

    public UriStorage(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public List<Uri> load() {
        // A missing key reads as an empty set, so load returns an empty list rather than null.
        Set<String> savedUris = prefs.getStringSet(IMAGE_URIS, Collections.<String>emptySet());
        List<Uri> uris = new ArrayList<>(savedUris.size());
        for (String uri : savedUris) {
            uris.add(Uri.parse(uri));
        }
        return uris;
    }

    @Override
    public void save(List<Uri> uris) {
        // Going through a set collapses duplicate Uris and does not keep the list's order, so load
        // may return the Uris in a different order.
        Set<String> urisSet = new HashSet<>(uris.size());
        for (Uri uri : uris) {
            urisSet.add(uri.toString());
        }
        prefs.edit().putStringSet(IMAGE_URIS, urisSet).commit();
    }
}
