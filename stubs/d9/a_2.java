package d9;

import com.google.zxing.common.BitArray;

/** Stand-in for ZXing's BitArray, handing on to com.google.zxing:core: {@code c} size, {@code e(i)} get, {@code c(value, bits)} append. */
public final class a_2 {
    private final BitArray bits = new BitArray();
    public int c;

    public boolean e(int i) {
        return bits.get(i);
    }

    public void c(int value, int numBits) {
        bits.appendBits(value, numBits);
        c = bits.getSize();
    }
}
