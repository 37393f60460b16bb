/*
 * Keeps a short sorted list of scores per game type in scoreStorage. put loads the whole map,
 * merges one score through putScore and saves the map back. get reads one type's list, and reset
 * replaces everything with an empty map.
 */
package me.zalrador.pairs.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.zalrador.pairs.game.Score;
import me.zalrador.pairs.game.Type;

public class ScoreRepository {
    public static final int MAX_SCORES = 3;
    public Storage<Map<Type, List<Score>>> scoreStorage;

    public ScoreRepository(Storage<Map<Type, List<Score>>> scoreStorage) {
        this.scoreStorage = scoreStorage;
    }

    public void put(Score score) {
        Map<Type, List<Score>> scoreMap = scoreStorage.load();
        putScore(scoreMap, score);
        scoreStorage.save(scoreMap);
    }

    /**
     * Drops any stored score whose value equals the new one, adds the new score, sorts by Score's
     * natural order and keeps the first MAX_SCORES. For stored values 10, 20, 30 and a new 20, the
     * old 20 is replaced and three entries remain.
     */
    public final void putScore(Map<Type, List<Score>> scoreMap, Score score) {
        List<Score> sameTypeScores = scoreMap.get(score.getGameSpec().getGameType());
        if (sameTypeScores == null) {
            sameTypeScores = new ArrayList<>();
        }

        // remove scores with the same value
        Iterator<Score> iterator = sameTypeScores.iterator();
        while (iterator.hasNext()) {
            Score sameScore = iterator.next();
            if (sameScore.getValue() == score.getValue()) {
                iterator.remove();
            }
        }

        sameTypeScores.add(score);
        Collections.sort(sameTypeScores);
        scoreMap.put(score.getGameSpec().getGameType(),
                sameTypeScores.subList(0, Math.min(MAX_SCORES, sameTypeScores.size())));
    }

    public List<Score> get(Type gameType) {
        List<Score> scores = scoreStorage.load().get(gameType);
        if (scores == null) return Collections.emptyList();
        return scores;
    }

    public void reset() {
        scoreStorage.save(new HashMap<Type, List<Score>>());
    }
}
