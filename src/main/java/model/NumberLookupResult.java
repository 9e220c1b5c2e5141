/*
 * Splits a lookup record into trimmed network and location strings; both fields default to empty.
 */
package model;

/**
 * Operator and circle of a number prefix. A record from data5.txt or data4.txt is the text after
 * the prefix and its separator: "network,location" up to the end of the line, padded with spaces.
 */
public class NumberLookupResult {
    public String network = "";
    public String location = "";

    /** Reads network and location from the record's first line; a missing part stays empty. */
    public NumberLookupResult parse(String record) {
        // Only the first line is read. For "NetA,Kerala   \nmore" the line is "NetA,Kerala   ",
        // which gives network "NetA" and location "Kerala".
        String line = record.split("\n", -1)[0];
        String[] parts = line.split(",", -1);
        this.network = parts[0].trim();
        // A record with no comma leaves location empty, and any text after a second comma is
        // ignored.
        this.location = parts.length > 1 ? parts[1].trim() : "";
        return this;
    }
}
