/*
 * Pre-draw hook that runs once to map shared-element names and choose transition targets on the
 * view supplied by viewProvider, just before that frame draws.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private View view;
    private ArrayList viewList;
    private Map nameMap;
    private Map viewMap;
    private Transition transition;
    private ViewProvider viewProvider;

    SharedElementPreDrawListener(View view, ViewProvider viewProvider, Map map, Map map2, Transition transition, ArrayList arrayList) {
        this.view = view;
        this.viewProvider = viewProvider;
        this.nameMap = map;
        this.viewMap = map2;
        this.transition = transition;
        this.viewList = arrayList;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes this a one-shot listener. It always returns true, so the
        // frame still draws.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        View providedView = this.viewProvider.getView();
        if (providedView != null) {
            // When the view provider returns null, nothing is mapped or targeted.
            if (!this.nameMap.isEmpty()) {
                AppUtils.findNamedViews(this.viewMap, providedView);
                // viewMap keeps only views whose names appear among nameMap's values. Each such
                // view is then renamed to the matching key, so under the entry a to b the view
                // named "b" becomes "a".
                this.viewMap.keySet().retainAll(this.nameMap.values());
                for (Map.Entry entry : (Set<Map.Entry>) this.nameMap.entrySet()) {
                    View view = (View) this.viewMap.get((String) entry.getValue());
                    if (view != null) {
                        view.setTransitionName((String) entry.getKey());
                    }
                }
            }
            if (this.transition != null) {
                AppUtils.captureTransitioningViews(this.viewList, providedView);
                // Shared views already in viewMap are removed, so the transition targets only the
                // other transitioning views.
                this.viewList.removeAll(this.viewMap.values());
                AppUtils.addTargets(this.transition, this.viewList);
            }
        }
        return true;
    }
}
