/*
 * Packs four integers into a new JSONObject under the keys x, y, width and height. A JSONException
 * from put is rethrown unchecked as IllegalStateException, so callers need no try block.
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON form of a view's on-screen rectangle, as the view crawlers describe views.
 */
public final class JsonViewState {

    private JsonViewState() {
    }

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            state.put("x", x);
            state.put("y", y);
            state.put("width", width);
            state.put("height", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }
}
