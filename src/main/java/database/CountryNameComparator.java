/*
 * Sorts CountryInfo values alphabetically by name. Names that differ only in case compare as 0, so
 * their relative order depends on the sort used.
 */
package database;

import java.util.Comparator;

import model.CountryInfo;

/** Orders countries by name, ignoring case. */
public class CountryNameComparator implements Comparator<CountryInfo> {
    public CountryNameComparator(IsdCodeDbHelper helper) {
    }

    @Override
    public int compare(CountryInfo first, CountryInfo second) {
        // A null name on either side throws NullPointerException.
        return first.name.compareToIgnoreCase(second.name);
    }
}
