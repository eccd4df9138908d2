package app.ui.listeners3;

import java.util.ArrayList;

/**
 * Callback contract that delivers a raw result list and a result count separately.
 */
public interface ResultsListener {

    void onResults(ArrayList results);

    void onResultCount(int count);

}
