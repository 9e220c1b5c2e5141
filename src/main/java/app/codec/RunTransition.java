package app.codec;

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
    public void write(d9.a_2 bitarray, byte data[])
    {
        if (count > 62)
        {
            bitarray.c(31, 5);
            bitarray.c(0, 5);
            bitarray.c(count - 31, 11);
            writeBytes(bitarray, data, start, count);
            return;
        }
        int first = Math.min(count, 31);
        writeShortRun(bitarray, data, start, first);
        if (count > first)
            writeShortRun(bitarray, data, start + first, count - first);
    }

    private static void writeShortRun(d9.a_2 bitarray, byte data[], int from, int length)
    {
        bitarray.c(31, 5);
        bitarray.c(length, 5);
        writeBytes(bitarray, data, from, length);
    }

    private static void writeBytes(d9.a_2 bitarray, byte data[], int from, int length)
    {
        for (int i = from; i < from + length; i++)
            bitarray.c(data[i] & 0xff, 8);
    }
}
