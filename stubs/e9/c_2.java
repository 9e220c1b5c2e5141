package e9;

import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

/** Stand-in for ZXing's ReedSolomonEncoder, handing on to com.google.zxing:core: {@code a(words, ecCount)} fills the last ecCount words. */
public final class c_2 {
    private final ReedSolomonEncoder encoder;

    public c_2(a_2 field) {
        encoder = new ReedSolomonEncoder(field.field);
    }

    public void a(int[] words, int ecCount) {
        encoder.encode(words, ecCount);
    }
}
