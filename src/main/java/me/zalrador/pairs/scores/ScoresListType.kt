package me.zalrador.pairs.scores

import com.google.gson.reflect.TypeToken
import me.zalrador.pairs.game.Score

// Carries the generic list type for Gson deserialization of the scores extra
internal class ScoresListType : TypeToken<ArrayList<Score>>()
