package me.zalrador.pairs.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zalrador.pairs.game.Score;
import me.zalrador.pairs.game.Type;

/**
 * Keeps the scores of every game type as JSON under SCORES in the default shared preferences.
 */
public class ScoreStorage implements Storage<Map<Type, List<Score>>> {
    public static final String SCORES = "scores";

    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public ScoreStorage(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Never returns null: with nothing stored the map is empty.
     */
    @Override
    public Map<Type, List<Score>> load() {
        String json = prefs.getString(SCORES, null);
        if (json == null) return new HashMap<>();
        return gson.fromJson(json, new TypeToken<Map<Type, List<Score>>>() {}.getType());
    }

    @Override
    public void save(Map<Type, List<Score>> scores) {
        prefs.edit().putString(SCORES, gson.toJson(scores)).commit();
    }
}
