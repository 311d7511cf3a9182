package app.preferences;

import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet;

/**
 * Holds the last and pending score sets together with an index and a token.
 */
public interface ScoreSetStore {
    void setLastScoreSet(MLDortelorScoreSet scoreSet);

    MLDortelorScoreSet getLastScoreSet();

    void setScoreIndex(int index);

    String getScoreToken();

    MLDortelorScoreSet getPendingScoreSet();

    int getScoreIndex();

    void setScoreToken(String token);

    void setPendingScoreSet(MLDortelorScoreSet set);
}
