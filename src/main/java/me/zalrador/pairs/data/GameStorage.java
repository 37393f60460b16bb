/*
 * Persists a single current Game as JSON in the default shared preferences, using Gson with
 * UriAdapter so that Uri fields round-trip as strings.
 */
package me.zalrador.pairs.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.zalrador.pairs.game.Game;

public class GameStorage implements Storage<Game> {
    public static final String CURRENT_GAME = "current_game";

    public final SharedPreferences prefs;
    public Gson gson;

    public GameStorage(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriAdapter()).create();
    }

    @Override
    public Game load() {
        String json = prefs.getString(CURRENT_GAME, null);
        if (json == null) return null;
        return gson.fromJson(json, Game.class);
    }

    @Override
    public void save(Game game) {
        String json = gson.toJson(game);
        // commit writes synchronously, so the game is stored before save returns; each save
        // replaces the previous game under the same key.
        prefs.edit().putString(CURRENT_GAME, json).commit();
    }
}
