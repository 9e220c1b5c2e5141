package e9;

import com.google.zxing.common.reedsolomon.GenericGF;

/** Stand-in for ZXing's GenericGF, handing on to com.google.zxing:core: the Aztec Galois fields. */
public final class a_2 {
    public static final a_2 a = new a_2(GenericGF.AZTEC_DATA_12);
    public static final a_2 b = new a_2(GenericGF.AZTEC_DATA_10);
    public static final a_2 c = new a_2(GenericGF.AZTEC_DATA_6);
    public static final a_2 d = new a_2(GenericGF.AZTEC_PARAM);
    public static final a_2 f = new a_2(GenericGF.AZTEC_DATA_8);

    final GenericGF field;

    private a_2(GenericGF field) {
        this.field = field;
    }
}
