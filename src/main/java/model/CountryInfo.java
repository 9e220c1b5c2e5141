/*
 * Holds one country name and its dialling code as an int; both fields can be reassigned.
 */
package model;

/** A row of the isdcodes table: the country's name and its dialling code. */
public class CountryInfo {
    public String name;
    public int isdCode;

    public CountryInfo(String name, int isdCode) {
        this.name = name;
        this.isdCode = isdCode;
    }
}
