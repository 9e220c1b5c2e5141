/*
 * Links output steps backward through previous, and subclasses implement write. ROOT is a zero-bit
 * ValueTransition that has no predecessor.
 */
package app.codec;

import com.google.zxing.common.BitArray;

public abstract class Transition
{

    public static final Transition ROOT;
    public final Transition previous;

    public Transition(Transition t)
    {
        previous = t;
    }

    public abstract void write(BitArray bitarray, byte data[]);

    static
    {
        ROOT = new ValueTransition(null, 0, 0);
    }
}
