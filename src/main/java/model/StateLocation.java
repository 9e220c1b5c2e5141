/*
 * Pairs a place name with the latitude and longitude the map is centred on; all fields can be
 * reassigned.
 */
package model;

/** A state or circle of India by name, with the position the map centres on. */
public class StateLocation {
    public String name;
    public double latitude;
    public double longitude;

    public StateLocation(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
