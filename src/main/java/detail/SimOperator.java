/*
 * Gson fills these public fields by matching names in the JSON, so renaming a field stops it from
 * being read. A key missing from the JSON leaves its field null.
 */
package detail;

import java.util.List;

/** One SIM operator as read from assets/simcodes.json: its name and, under data, its USSD codes. */
public class SimOperator {
    public String name;
    public Data data;

    public static class Data {
        public List<Code> details;
    }

    /** One service of the operator and the code that reaches it. */
    public static class Code {
        public String title;
        public String code;
    }
}
