package app.codec;

/**
 * Node in a backward-linked chain. Each node points to the one written before it.
 */
public abstract class Transition
{

    public static final Transition ROOT;
    public final Transition previous;

    public Transition(Transition t)
    {
        previous = t;
    }

    public abstract void write(d9.a_2 bitarray, byte data[]);

    static
    {
        // ROOT has no predecessor, and every chain ends here.
        ROOT = new BlacklistAdapter(null, 0, 0);
    }
}
