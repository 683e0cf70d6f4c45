package com.alvilio.note.helpers;

import android.graphics.BitmapShader;
import android.graphics.Path;

/**class to store path with it's color
 * so that the path can be drawn in its own color
 */
public class PathEntry {
    public Path path;
    public int color;
    public int drawStyle;
    public int extraFlag;
    public BitmapShader shader;
    public int offset;

    /**
     * drawStyle defaults to 1, extraFlag to 0 and shader to null. offset stays 0 until setOffset
     * is called. The public fields can also be set directly.
     */
    public PathEntry(Path path, int color) {
        this.path = path;
        this.color = color;
        drawStyle = 1;
        extraFlag = 0;
        shader = null;
    }

    public int getColor() {
        return color;
    }

    public Path getPath() {
        return path;
    }
    public int getOffset() {
        return offset;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }

}
