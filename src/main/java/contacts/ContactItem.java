/*
 * A plain mutable holder; the filter allows either field to be null.
 */
package contacts;

/** A phone-number row of the phone's contacts. */
public class ContactItem {
    public String name;
    public String phoneNumber;
}
