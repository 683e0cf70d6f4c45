package app.view.crawl;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import util.JsonViewState;

public class ViewTreeCrawler implements ViewCrawler {

    /**
     * Walk the view hierarchy according to the ViewCrawlers traversal rules.
     */
    @Override
    public void crawl(View view, JSONObject currentPath,
                      ViewVisitor visitor, boolean zHighToLow, boolean visibleOnly) {
        // Non-groups have no children to visit; instanceof is also false for null, so a null view
        // returns here.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup group = (ViewGroup) view;

        // True selects z ordering; false keeps child index order.
        if (zHighToLow) {
            // if Z handling was enabled, go through children sorted by ascending z
            crawlChildrenSortedByZ(group, currentPath, visitor, visibleOnly);

        } else {
            crawlChildren(group, currentPath, visitor, visibleOnly);
        }
    }

    /*
     * Assuming a ViewGroup, visit each child.
     */
    private void crawlChildren(final ViewGroup group, final JSONObject currentPath,
                               ViewVisitor vistor, boolean visibleOnly) {

        for (int i = 0; i < group.getChildCount(); i++) {
            vistor.visit(group.getChildAt(i), this, currentPath, visibleOnly);
        }
    }

    /*
     * Assuming a ViewGroup, visit each child ordered by ascending z, keeping child order within equal z.
     */
    private void crawlChildrenSortedByZ(final ViewGroup group, final JSONObject currentPath,
                                        ViewVisitor visitor, boolean visibleOnly) {

        final int childCount = group.getChildCount();
        // One bucket per z value. Each bucket keeps insertion order, so children with equal z stay
        // in index order. Children with z 1, 0, 1 are visited as child 1, child 0, child 2.
        final HashMap<Float, ArrayList<View>> sortedChildren = new HashMap<>();
        ArrayList<View> mapValues;
        View child;
        for (int i = 0; i < childCount; i++) {
            child = group.getChildAt(i);
            // Keys are boxed Floats, so -0f and 0f land in separate buckets. After sorting, -0f
            // comes before 0f and NaN comes last.
            mapValues = sortedChildren.get(child.getZ());
            if (mapValues == null) {
                mapValues = new ArrayList<>();
                sortedChildren.put(child.getZ(), mapValues);
            }
            mapValues.add(child);
        }
        final ArrayList<Float> keys = new ArrayList<>(sortedChildren.keySet());
        Collections.sort(keys);
        for (float key : keys) {
            for (View view : sortedChildren.get(key)) {
                visitor.visit(view, this, currentPath, visibleOnly);
            }
        }
    }

    /**
     * Returns a short view description.
     * The view may be null
     */
    @Override
    public JSONObject describeView(View view) {

        // Null yields a zero rectangle instead of failing.
        if (null == view) {
            return JsonViewState.create(0, 0, 0, 0);
        }

        final int width = view.getWidth();
        final int height = view.getHeight();
        // The shared buffer means calls on one crawler must not overlap across threads.
        view.getLocationOnScreen(location);

        return JsonViewState.create(location[0], location[1], width, height);

    }

    /**
     * Reused buffer for the view location on screen
     */
    private final int[] location = new int[2];

}
