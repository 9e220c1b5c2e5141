/*
 * Static helpers for building an Aztec-style symbol with ZXing types. addErrorCorrection packs a
 * bit stream into words of a chosen width and adds Reed-Solomon check words over the matching
 * Galois field. stuffBits rewrites any word whose upper bits are uniform. drawAlignment marks
 * square outlines and corner marks in a BitMatrix. The methods keep no shared state: each returns
 * a new BitArray or writes into the matrix it is given.
 */
package app.codec;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

public final class CodeWordEncoder
{
    /**
     * Each entry is a word width accepted by addErrorCorrection's switch (4, 6, 8, 10 or 12), in
     * non-decreasing order.
     */
    public static final int[] BLOCK_SIZES =
    {
        4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10,10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
    };


    /**
     * Returns exactly length bits: a zero prefix of length % codeWordSize bits, then length /
     * codeWordSize words. Requires data.getSize() / codeWordSize to be no more than length / codeWordSize,
     * or the packing loop runs past dataWords.
     */
    public static BitArray addErrorCorrection(BitArray data, int length, int codeWordSize)
    {
        // Only whole words count, so a trailing partial word in data is dropped: 23 bits at width
        // 6 give 3 data words.
        int wordCount = data.getSize() / codeWordSize;
        GenericGF field;

        // Each width selects the field of that bit size, so every word value stays below 2^width;
        // any other width throws before any work is done.
        switch (codeWordSize)
        {
        case 12:
            field = GenericGF.AZTEC_DATA_12;
            break;

        case 10:
            field = GenericGF.AZTEC_DATA_10;
            break;

        case 8:
            field = GenericGF.AZTEC_DATA_8;
            break;

        case 6:
            field = GenericGF.AZTEC_DATA_6;
            break;

        case 4:
            field = GenericGF.AZTEC_PARAM;
            break;

        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unsupported word size ").append(codeWordSize).toString());
        }
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(field);
        // Example: length 100 at width 8 gives 12 total words and an extra of 4, so 5 data words
        // leave room for 7 check words.
        int totalWords = length / codeWordSize;
        int dataWords[] = new int[totalWords];
        // Bits are read most significant first: input bit j of a word becomes bit width-1-j of its
        // value.
        for (int n = 0; n < wordCount; n++)
        {
            int word = 0;
            for (int j = 0; j < codeWordSize; j++)
            {
                int mask = 1 << codeWordSize - j - 1;
                int bit = data.get(n * codeWordSize + j) ? mask : 0;
                word |= bit;
            }

            dataWords[n] = word;
        }

        // ZXing computes the check words over the first wordCount entries and writes them in place
        // into the remaining slots; it throws when that count is zero, so length must leave at
        // least one word beyond the data.
        encoder.encode(dataWords, totalWords - wordCount);
        int extra = length % codeWordSize;
        BitArray encoded = new BitArray();
        // The zero prefix brings the output to exactly length bits, because the words alone cover
        // only totalWords * codeWordSize.
        encoded.appendBits(0, extra);
        for (int n = 0; n < totalWords; n++)
            encoded.appendBits(dataWords[n], codeWordSize);

        return encoded;
    }

    /**
     * Reads codeWordSize bits per step and emits one word per step. inversionMask has every bit
     * set except the lowest; for width 6 it is 62 (binary 111110).
     */
    public static BitArray stuffBits(BitArray original, int codeWordSize)
    {
        BitArray result = new BitArray();
        int size = original.getSize();
        int inversionMask = (1 << codeWordSize) - 2;
        for (int n = 0; n < size; n += codeWordSize)
        {
            int value = 0;
            for (int j = 0; j < codeWordSize; j++)
            {
                int i = n + j;
                int maskedByte = 1 << (codeWordSize - 1 - j);
                // Positions past the end read as 1, so a final partial word is padded with ones.
                boolean bit = i < size ? original.get(i) : true;
                int newMask = bit ? maskedByte : 0;
                value |= newMask;
            }

            // A word whose upper bits are all equal gets a stuffed last bit; the displaced bit starts the next word
            int subvalue = value & inversionMask;
            int mask;
            // Width 4 example: 1111 has subvalue 1110, which equals the mask, so 1110 is written;
            // 0000 is written as 0001. The n-- combined with the loop's n += width makes the next
            // word start at the replaced bit, so the output can hold more words than the input.
            if (subvalue == inversionMask)
            {
                mask = subvalue;
                n--;
            } else if (subvalue == 0)
            {
                mask = value | 1;
                n--;
            } else
            {
                mask = value;
            }
            result.appendBits(mask, codeWordSize);
        }

        return result;
    }

    /**
     * Sets square outlines centered on (centerx, centerx) with half-widths 0, 2, 4 and so on while
     * they stay below centery; each pass sets the top and bottom rows and the left and right
     * columns of that square.
     */
    public static void drawAlignment(BitMatrix matrix, int centerx, int centery)
    {
        for (int n = 0; n < centery; n += 2)
        {
            for (int x = centerx - n; x <= centerx + n; x++)
            {
                matrix.set(x, centerx - n);
                matrix.set(x, centerx + n);
                matrix.set(centerx - n, x);
                matrix.set(centerx + n, x);
            }

        }

        // Six single modules at the square of half-width centery: three at its top-left corner,
        // two at the top-right and one at the bottom-right.
        matrix.set(centerx - centery, centerx - centery);
        matrix.set(1 + (centerx - centery), centerx - centery);
        matrix.set(centerx - centery, 1 + (centerx - centery));
        matrix.set(centerx + centery, centerx - centery);
        matrix.set(centerx + centery, 1 + (centerx - centery));
        matrix.set(centerx + centery, -1 + (centerx + centery));
    }
}
