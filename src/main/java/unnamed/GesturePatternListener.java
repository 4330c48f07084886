/*
 * Callbacks for the stages of drawing a pattern: start, detected cells, completion and clearing.
 */
package unnamed;

import java.util.List;

public interface GesturePatternListener {
    void onPatternCleared();

    void onPatternComplete(List<PatternCell> pattern);

    void onPatternDetected(List<PatternCell> pattern);

    void onPatternStart();
}
