package app.codec;

/** A transition that writes one value in a given number of bits. */
public final class BlacklistAdapter extends Transition
{
    private final int value;
    private final int bitCount;

    public BlacklistAdapter(Transition previous, int value, int bitCount)
    {
        super(previous);
        this.value = value;
        this.bitCount = bitCount;
    }

    @Override
    public void write(d9.a_2 bitarray, byte data[])
    {
        bitarray.c(value, bitCount);
    }
}
