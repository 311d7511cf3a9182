/*
 * Receives the surveys from a fetch, or the error that stopped it.
 */
package survey2;

import java.util.List;

public interface SurveysListener {

    void onSurveysLoaded(List surveys);

    void onLoadFailed(Throwable error);

}
