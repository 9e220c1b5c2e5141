/*
 * One link of the encoder's transition chain that emits raw bytes. write requires start + count to
 * lie within data, and the 11-bit length field limits the long form to count - 31 ≤ 2047.
 */
package app.codec;

import com.google.zxing.common.BitArray;

/**
 * A binary-shift run: count bytes of the data from start, each in 8 bits, behind a B/S code (31)
 * and its length. Up to 31 bytes the length takes 5 bits; from 63 it is 5 zero bits and count - 31
 * in 11 bits; from 32 to 62 two short runs (31, then the rest) are one bit cheaper, as
 * SearchState.extend counts them.
 */
public final class RunTransition extends Transition
{
    private final int start;
    private final int count;

    public RunTransition(Transition previous, int start, int count)
    {
        super(previous);
        this.start = start;
        this.count = count;
    }

    @Override
    public void write(BitArray bitarray, byte data[])
    {
        // Example: 40 bytes sent as two short runs cost 2 × 10 header bits, one fewer than the
        // 21-bit long header. 63 bytes use the long form, with 32 in the 11-bit field.
        if (count > 62)
        {
            bitarray.appendBits(31, 5);
            bitarray.appendBits(0, 5);
            bitarray.appendBits(count - 31, 11);
            writeBytes(bitarray, data, start, count);
            return;
        }
        // A count of 0 still writes a B/S code with length 0 and no bytes.
        int first = Math.min(count, 31);
        writeShortRun(bitarray, data, start, first);
        if (count > first)
            writeShortRun(bitarray, data, start + first, count - first);
    }

    private static void writeShortRun(BitArray bitarray, byte data[], int from, int length)
    {
        bitarray.appendBits(31, 5);
        bitarray.appendBits(length, 5);
        writeBytes(bitarray, data, from, length);
    }

    private static void writeBytes(BitArray bitarray, byte data[], int from, int length)
    {
        // Masking with 0xff writes each byte as its unsigned value, so byte -1 is written as 255.
        for (int i = from; i < from + length; i++)
            bitarray.appendBits(data[i] & 0xff, 8);
    }
}
