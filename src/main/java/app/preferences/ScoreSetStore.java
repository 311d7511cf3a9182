/*
 * Declares storage for driving score sets: the last and pending sets, an index and a token, plus
 * cached score values, score text and week and all-time score sets.
 */
package app.preferences;

import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet;

public interface ScoreSetStore {
    void setLastScoreSet(MLDortelorScoreSet scoreSet);

    MLDortelorScoreSet getLastScoreSet();

    void setScoreIndex(int index);

    String getScoreToken();

    MLDortelorScoreSet getPendingScoreSet();

    /**
     * Read back as an int, the same type setScoreIndex stores.
     */
    int getScoreIndex();

    void setScoreToken(String token);

    void setPendingScoreSet(MLDortelorScoreSet set);

    // Names the home screen uses for the cached driving score.

    int getCachedScore();

    void setCachedScore(int score);

    String getCachedScoreText();

    void setCachedScoreText(String text);

    MLDortelorScoreSet getCachedWeekScores();

    void setCachedWeekScores(MLDortelorScoreSet scores);

    MLDortelorScoreSet getCachedAllScores();

    void setCachedAllScores(MLDortelorScoreSet scores);
}
