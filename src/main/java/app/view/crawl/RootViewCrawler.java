package app.view.crawl;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import registry.WindowRegistry;
import session.TrackedWindow;
import util.EnvironmentInfo;
import util.JsonViewState;
import util.ViewUtils;

/**
 * The RootViewCrawler collects the root views of the tracked windows and hands each of them
 * to the visitor together with the descendant crawler.
 */
public class RootViewCrawler implements ViewCrawler {

    /**
     * Crawls descendants of each root view
     */
    private final ViewCrawler delegate;

    public RootViewCrawler(ViewCrawler descendantCrawler) {
        delegate = descendantCrawler;
    }

    @Override
    public JSONObject describeView(View view) {
        // The view argument is ignored; the root is described as a zero rectangle plus environment
        // info.
        JSONObject out = JsonViewState.create(0, 0, 0, 0);
        JsonViewState.putInfo(out, EnvironmentInfo.collect());
        return out;
    }

    // Collect the root views
    ArrayList<View> collectRootViews() {
        final ArrayList<View> rootViews = new ArrayList<>();

        // Find the root views
        WindowRegistry inspector = WindowRegistry.getInstance();
        // With no registry the list stays empty, so crawl visits nothing.
        if (inspector != null) {
            final Collection<TrackedWindow> liveWindows = inspector.getWindows();
            // Identity map because roots are deduplicated by instance, not equals(). Capacity is 3
            // + 2n, e.g. 4 windows gives 11.
            final IdentityHashMap<View, View> liveRootViews = new IdentityHashMap<>(3 + 2 * liveWindows.size());
            for (TrackedWindow w : liveWindows) {
                final View view = w.getView();
                if (view != null && ViewUtils.isVisible(view)) {
                    final View rootView = view.getRootView();
                    // Several windows can share one root view; only its first occurrence is kept.
                    if (rootView != null && !liveRootViews.containsKey(rootView)) {
                        liveRootViews.put(rootView, rootView);
                        // we insert by z-index in order of traversal
                        float z = ViewUtils.getZ(rootView);
                        int index = rootViews.size();
                        // Insertion sort into ascending z. Stepping back only past strictly
                        // greater z keeps equal-z roots in window order. For z values 0, 2 and
                        // then 1, the last root goes to index 1.
                        while (index > 0 && ViewUtils.getZ(rootViews.get(index - 1)) > z) {
                            index--;
                        }
                        rootViews.add(index, rootView);
                    }
                }
            }
        }

        return rootViews;
    }

    /**
     * The first argument and zHighToLow are unused; roots are always visited lowest z first.
     */
    @Override
    public void crawl(View ignored, JSONObject currentPath,
                      ViewVisitor visitor, boolean zHighToLow, boolean visibleOnly) {
        // Visit each root view with the descendant crawler
        final ArrayList<View> liveRootViews = collectRootViews();
        for (View rootView : liveRootViews) {
            visitor.visit(rootView, delegate, currentPath, visibleOnly);
        }
    }
}
