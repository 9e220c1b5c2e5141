package d9;

import com.google.zxing.common.BitMatrix;

/** Stand-in for ZXing's BitMatrix, handing on to com.google.zxing:core: {@code b(x, y)} set, {@code a(x, y)} get. */
public final class b_2 {
    private final BitMatrix matrix;

    public b_2(int dimension) {
        matrix = new BitMatrix(dimension);
    }

    public void b(int x, int y) {
        matrix.set(x, y);
    }

    public boolean a(int x, int y) {
        return matrix.get(x, y);
    }
}
