/*
 * Lacks the real zIndex, visible and strokePattern settings; exposes public fields instead of
 * getters.
 */
package com.google.android.gms.maps.model;

/** Stand-in for the maps CircleOptions: centre, radius (m), stroke width, stroke and fill colours, clickable. */
public final class CircleOptions {
    public LatLng center;
    public double radius;
    public float strokeWidth = 10.0f;
    public int strokeColor = 0xFF000000;
    public int fillColor;
    public boolean clickable;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
