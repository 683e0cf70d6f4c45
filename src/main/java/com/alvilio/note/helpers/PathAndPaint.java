/*
 * Holds one drawn stroke: a Path plus int values for paint, size, brush style and mod, and an
 * optional BitmapShader. All fields are public, and each one except pattern also has a getter and
 * a setter.
 */
package com.alvilio.note.helpers;

import android.graphics.BitmapShader;
import android.graphics.Path;

public class PathAndPaint   {
    public Path path;
    public int paint;
    public int size;
    public BitmapShader pattern;
    public int brushStyle;
    public int mod;

    /**
     * Sets brush style to 1, mod to 0 and pattern to null; size isn't set here, so it stays 0
     * until setSize is called.
     */
    public PathAndPaint(Path p , int pa){
        path=p;
        paint=pa;
        brushStyle = 1;
        mod = 0;
        pattern = null;
    }

    public Path getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public int getMod() {
        return mod;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public int getPaint() {
        return paint;
    }

    public void setPaint(int paint) {
        this.paint = paint;
    }

    public int getBrushStyle() {
        return brushStyle;
    }

    public void setBrushStyle(int brushStyle) {
        this.brushStyle = brushStyle;
    }
}
