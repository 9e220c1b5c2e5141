/*
 * Pins down the pieces of a bit-level encoder. These are Reed–Solomon check words over GF(2^n) for
 * word sizes 4, 6, 8, 10 and 12, bit stuffing into words, an alignment pattern drawn into a
 * BitMatrix, and SearchState chains of Transition objects. For those chains, the bit count a state
 * carries must equal the length actually written. The bits and text helpers convert between
 * '0'/'1' strings and BitArray, so every expectation reads as a bit string. The write helper
 * replays a state's transition chain in order to produce its output.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class CodeWordEncoderTest {

    private static BitArray bits(String text) {
        BitArray array = new BitArray();
        for (char bit : text.toCharArray()) {
            array.appendBits(bit == '1' ? 1 : 0, 1);
        }
        return array;
    }

    private static String text(BitArray array) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < array.getSize(); i++) {
            out.append(array.get(i) ? '1' : '0');
        }
        return out.toString();
    }

    @Test
    public void addErrorCorrectionAppendsCheckWordsInTheSizesField() {
        // GF(16), x^4 + x + 1: one check word for 1 is alpha = 2, two are (x + 2)(x + 4) = x^2 + 6x + 8.
        assertEquals("00" + "0001" + "0010", text(CodeWordEncoder.addErrorCorrection(bits("0001"), 10, 4)));
        assertEquals("0001" + "0110" + "1000", text(CodeWordEncoder.addErrorCorrection(bits("0001"), 12, 4)));
        // 15 * 2 = 30 reduces to 13 in GF(16) but not in GF(64).
        assertEquals("1111" + "1101", text(CodeWordEncoder.addErrorCorrection(bits("1111"), 8, 4)));
        assertEquals("001111" + "011110", text(CodeWordEncoder.addErrorCorrection(bits("001111"), 12, 6)));
        // The top element times 2 reduces by each field's polynomial: 0x12D, 0x409, 0x1069.
        assertEquals("10000000" + "00101101", text(CodeWordEncoder.addErrorCorrection(bits("10000000"), 16, 8)));
        assertEquals("1000000000" + "0000001001", text(CodeWordEncoder.addErrorCorrection(bits("1000000000"), 20, 10)));
        assertEquals("100000000000" + "000001101001", text(CodeWordEncoder.addErrorCorrection(bits("100000000000"), 24, 12)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void addErrorCorrectionRejectsOtherWordSizes() {
        // A word size of 5 matches none of the supported fields.
        CodeWordEncoder.addErrorCorrection(bits("00001"), 10, 5);
    }

    @Test
    public void stuffBitsStuffsWordsOfEqualUpperBitsAndPadsWithOnes() {
        // Worked example: 00001010 starts with 000, whose bits are all equal, so the first word
        // becomes 0001 and uses only three input bits. Next comes 0101 unchanged, and the last
        // lone 0 is padded with ones to 0111. In the second case the leading 111 becomes 1110 in
        // the same way.
        assertEquals("0001" + "0101" + "0111", text(CodeWordEncoder.stuffBits(bits("00001010"), 4)));
        assertEquals("1110" + "1000" + "0111", text(CodeWordEncoder.stuffBits(bits("11110000"), 4)));
    }

    @Test
    public void drawAlignmentSetsRingsAndCornerCells() {
        // Centred at (3,3), the pattern sets the centre cell and the full ring at distance 2. On
        // the outer ring at distance 3 it sets only three cells at the top-left corner, two at the
        // top-right and one on the right edge at y = 5, leaving the bottom row clear.
        BitMatrix matrix = new BitMatrix(7);
        CodeWordEncoder.drawAlignment(matrix, 3, 3);
        String[] expected = { "XX....X", "XXXXXXX", ".X...X.", ".X.X.X.", ".X...X.", ".XXXXXX", "......." };
        for (int y = 0; y < 7; y++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < 7; x++) {
                row.append(matrix.get(x, y) ? 'X' : '.');
            }
            assertEquals("row " + y, expected[y], row.toString());
        }
    }

    /** Writes the chain from ROOT on. */
    private static String write(SearchState state, byte[] data) {
        List<Transition> chain = new ArrayList<>();
        // Following previous from the last transition yields the chain newest first, so it is
        // reversed before writing.
        for (Transition t = state.link; t != null; t = t.previous) {
            chain.add(t);
        }
        Collections.reverse(chain);
        BitArray out = new BitArray();
        for (Transition t : chain) {
            t.write(out, data);
        }
        return text(out);
    }

    @Test
    public void chainOfLatchShiftRunAndLatchIsWrittenEndToEnd() {
        byte[] data = { 'a', 'A', 1, 2, (byte) 0xff, '1' };
        // Builds a chain of two mode changes, a run over the raw bytes 1, 2 and 0xff at indexes 2
        // to 4, and a final mode change.
        SearchState state = SearchState.INITIAL_STATE.withMode(1, 2).withOffset(0, 2);
        for (int i = 2; i < 5; i++) {
            state = state.extend(i);
        }
        state = state.flushRun(5).withMode(2, 3);

        // The count of 63 matches the written length: six 5-bit groups, three 8-bit bytes, one
        // more 5-bit group and a 4-bit group (30 + 24 + 5 + 4). The run's length field 00011 (3)
        // comes just before the three bytes.
        assertEquals("DIGIT bits=63 bytes=0", state.toString());
        assertEquals("11100" + "00010" + "11100" + "00010"
                + "11111" + "00011" + "00000001" + "00000010" + "11111111"
                + "11110" + "0011", write(state, data));
    }

    @Test
    public void runsAreWrittenInTheBitsExtendCountsAndFlushedAt2078() {
        byte[] data = new byte[2078];
        Arrays.fill(data, (byte) 0x5a);
        SearchState state = SearchState.INITIAL_STATE;
        for (int i = 0; i < 2078; i++) {
            state = state.extend(i);
            int n = i + 1;
            // The lengths checked sit on either side of 31 and 62. At each one, the bit count
            // extend has kept so far must equal what a flush at that point actually writes.
            if (n == 1 || n == 31 || n == 32 || n == 62 || n == 63) {
                assertEquals("run of " + n, state.bits, write(state.flushRun(n), data).length());
            }
        }
        // After 2078 extends the pending count is back to 0 and the last link is a RunTransition,
        // so the run was flushed by extend itself.
        assertEquals(0, state.count);
        assertTrue(state.link instanceof RunTransition);
        String written = write(state, data);
        assertEquals(state.bits, written.length());
        // The 5-bit length field is 00000, followed by 11 ones (2047); 2047 + 31 = 2078, so the
        // run fills the longest length this form can write.
        assertEquals("11111" + "00000" + "11111111111" + "01011010", written.substring(0, 29));
        // From digit mode a run starts with U/L.
        assertEquals("0011" + "1110" + "11111" + "00001" + "01011010",
                write(SearchState.INITIAL_STATE.withMode(2, 3).extend(0).flushRun(1), data).substring(5));
    }

    @Test
    public void statesCompareByTheirBitsAndTheCostOfSwitching() {
        SearchState lower = SearchState.INITIAL_STATE.withMode(1, 2);
        SearchState upper = SearchState.INITIAL_STATE.withMode(0, 2);
        SearchState run = SearchState.INITIAL_STATE.extend(0);
        // Both states differ only in the mode given to withMode, yet the cost ordering between
        // them is strict in one direction.
        assertTrue(upper.isCheaperThan(lower));
        assertTrue(!lower.isCheaperThan(upper));
        // Against a pending run of 1 in 28 bits, a longer run costs 10 bits more.
        SearchState other = SearchState.INITIAL_STATE.withMode(0, 1).withMode(0, 1).extend(0);
        assertTrue(run.isCheaperThan(other));
        assertTrue(!run.extend(1).isCheaperThan(other));

        // CostComparator orders cheaper states first, putting INITIAL_STATE ahead of upper and
        // upper ahead of lower.
        List<SearchState> states = new ArrayList<>(Arrays.asList(lower, upper, SearchState.INITIAL_STATE));
        states.sort(new CostComparator(new ModeTables()));
        assertEquals(Arrays.asList(SearchState.INITIAL_STATE, upper, lower), states);
    }
}
