package app.view.crawl;

import android.view.View;

import org.json.JSONObject;

/**
 * Concrete types of ViewCrawler are responsible for walking the view hierarchy
 * and building descriptions of views.
 *
 * Each view reached during the walk is handed to a ViewVisitor.
 */
public interface ViewCrawler {

    /**
     * Returns a short view description.
     * The view may be null
     */
    JSONObject describeView(View view);

    /**
     * Walk the view hierarchy according to the ViewCrawlers traversal rules.
     */
    void crawl(View view, JSONObject currentPath,
               ViewVisitor visitor, boolean zHighToLow, boolean visibleOnly);

    /**
     * Interesting views can be visited by classes which implement ViewVisitor.
     */
    interface ViewVisitor {
        /**
         * currentCrawler is the crawler meant for currentView's descendants: RootViewCrawler
         * passes its delegate, ViewTreeCrawler passes itself.
         */
        void visit(View currentView, ViewCrawler currentCrawler,
                   JSONObject basePath, boolean visibleOnly);
    }

}
