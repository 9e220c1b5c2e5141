/*
 * Immutable node in a cost search over encoding modes. Each node holds the current mode, the
 * length of an open run counted in bytes, the running bit cost, and a Transition chain recording
 * what would be written. Each step method returns a new state and leaves this one unchanged, so
 * several states can share the same history.
 */
package app.codec;

public final class SearchState
{
    /**
     * The start of every search: mode 0, no open run, zero bits, linked to Transition.ROOT.
     */
    public static final SearchState INITIAL_STATE = new SearchState(Transition.ROOT, 0, 0, 0);
	public final Transition link;
	public final int mode;
	public final int count;
    public final int bits;
    public SearchState(Transition transition, int mode, int count, int bits)
    {
        this.link = transition;
        this.mode = mode;
        this.count = count;
        this.bits = bits;
    }

    /**
     * True when this state, after paying the switch into the other state's mode, costs no more
     * bits than that state. A further 10 bits are added when the other state has an open run that
     * this one lacks or exceeds.
     */
    public boolean isCheaperThan(SearchState searchstate)
    {
        // The upper 16 bits of a TRANSITION_COSTS entry hold the bit cost. The lower 16 bits hold
        // the value passed to ValueTransition.
        int i = ModeTables.TRANSITION_COSTS[mode][searchstate.mode] >> 16;
        int j = bits + i;
        if(searchstate.count > 0 && (count == 0 || count > searchstate.count))
            j += 10;
        return j <= searchstate.bits;
    }

    /**
     * Adds one byte at position index to the run, switching from mode 4 or 2 to mode 0 first. The
     * cost depends on the count before the increment: 0 or 31 cost 18 bits, 62 costs 9, and any
     * other count costs 8. For example, count 0 gives count 1 and bits + 18.
     */
    public SearchState extend(int index)
    {
        int mode = this.mode;
        int bits = this.bits;
        int count = this.count;
        Transition link = this.link;
        if(mode == 4 || mode == 2)
        {
            int cost = ModeTables.TRANSITION_COSTS[mode][0];
            link = new ValueTransition(link, cost & 0xffff, cost >> 16);
            bits += cost >> 16;
            mode = 0;
        }
        int extraBits;
        if(count != 0 && count != 31)
            if(count == 62)
                extraBits = 9;
            else
                extraBits = 8;
        else
            extraBits = 18;
        SearchState state = new SearchState(link, mode, ++count, bits + extraBits);
        // At 2078 bytes the run is closed, ending at index + 1, so the next byte starts a new run.
        if(count == 2078)
            state = state.flushRun(index + 1);
        return state;
    }

    /**
     * Records the run as a RunTransition starting at index - count. Example: index 10 with count 3
     * records 3 bytes from position 7. Bits are left unchanged because extend has already charged
     * for them.
     */
    public SearchState flushRun(int index)
    {
        int count = this.count;
        if(count == 0)
            return this;
        Transition link = new RunTransition(this.link, index - count, count);
        return new SearchState(link, mode, 0, bits);
    }

    /**
     * Pays the table cost when newMode differs, then appends value using 4 bits in mode 2 and 5
     * bits otherwise; the new state always has count 0.
     */
    public SearchState withMode(int newMode, int value)
    {
        int bits = this.bits;
        Transition link = this.link;
        if(newMode != mode)
        {
            int cost = ModeTables.TRANSITION_COSTS[mode][newMode];
            bits += cost >> 16;
            link = new ValueTransition(link, cost & 0xffff, cost >> 16);
        }
        int valueBits = newMode != 2 ? 5 : 4;
        link = new ValueTransition(link, value, valueBits);

        bits += valueBits;
        SearchState newState = new SearchState(link, newMode, 0, bits);
        return newState;
    }

    /**
     * A one-off shift that stays in the current mode: it writes the SHIFT_TABLE code (4 bits from
     * mode 2, otherwise 5) followed by a 5-bit value.
     */
    public SearchState withOffset(int newMode, int value)
    {
        int shiftBits = mode != 2 ? 5 : 4;
        int code = ModeTables.SHIFT_TABLE[mode][newMode];
        Transition link = new ValueTransition(this.link, code, shiftBits);
        link = new ValueTransition(link, value, 5);
        return new SearchState(link, mode, 0, bits + shiftBits + 5);
    }

    @Override
    public String toString()
    {
    	String mode_names = ModeTables.MODE_NAMES[mode];
        return String.format("%s bits=%d bytes=%d", mode_names, bits, count);
    }

}
