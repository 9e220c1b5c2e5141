/*
 * Holds one bank row as five strings, in the order the query returns the columns. image is a
 * drawable name that BankAdapter.logoOf resolves.
 */
package v4;

/** One bank row: its id, missed-call balance-enquiry number, customer-care number, logo name and name. */
public class BankItem {
    public String id;
    public String enquiry;
    public String customer;
    public String image;
    public String bankName;

    public BankItem(String id, String enquiry, String customer, String image, String bankName) {
        this.id = id;
        this.enquiry = enquiry;
        this.customer = customer;
        this.image = image;
        this.bankName = bankName;
    }
}
