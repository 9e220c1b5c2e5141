/*
 * Chain link that emits one fixed code, such as a latch or a shift, and ignores the data bytes.
 */
package app.codec;

import com.google.zxing.common.BitArray;

/** A transition that writes one value in a given number of bits. */
public final class ValueTransition extends Transition
{
    private final int value;
    private final int bitCount;

    public ValueTransition(Transition previous, int value, int bitCount)
    {
        super(previous);
        this.value = value;
        this.bitCount = bitCount;
    }

    @Override
    public void write(BitArray bitarray, byte data[])
    {
        // BitArray.appendBits writes the low bitCount bits of value, most significant first, so
        // value must fit in bitCount bits.
        bitarray.appendBits(value, bitCount);
    }
}
