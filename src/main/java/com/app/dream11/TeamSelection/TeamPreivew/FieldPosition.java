/*
 * A point on the pitch, x and y as fractions of its width and height, read directly by
 * same-package code.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

public final class FieldPosition {
    double x, y;

    public FieldPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
