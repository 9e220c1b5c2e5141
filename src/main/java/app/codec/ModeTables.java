/*
 * Constant lookup tables for an Aztec high-level encoder, both indexed [from mode][to mode]. In a
 * packed latch the earlier code sits above the later one: digit to punctuation is 14 << 10 | 29 <<
 * 5 | 30, a 4-bit U/L followed by two 5-bit codes, 14 bits in all. In SHIFT_TABLE, lower to upper
 * gives 28 and digit to upper gives 15. The punctuation column holds 0 for every mode except
 * punctuation itself.
 */
package app.codec;

/**
 * The code tables of the five Aztec modes, indexed by mode: 0 upper, 1 lower, 2 digit, 3 mixed,
 * 4 punctuation. Digit codes are 4 bits wide, all others 5.
 */
public final class ModeTables
{
    /**
     * Position in this array is the mode number used to index both tables.
     */
    public static final String[] MODE_NAMES = { "UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT" };

    /**
     * Latch from one mode to another: bit cost in the upper 16 bits, the latch codes (written in
     * that many bits) in the lower 16. Modes without a direct latch go through a third one, e.g.
     * lower to upper is D/L (30) then U/L (14) in 5 + 4 bits.
     */
    public static final int[][] TRANSITION_COSTS =
    {
        { 0, 5 << 16 | 28, 5 << 16 | 30, 5 << 16 | 29, 10 << 16 | 29 << 5 | 30 },
        { 9 << 16 | 30 << 4 | 14, 0, 5 << 16 | 30, 5 << 16 | 29, 10 << 16 | 29 << 5 | 30 },
        { 4 << 16 | 14, 9 << 16 | 14 << 5 | 28, 0, 9 << 16 | 14 << 5 | 29, 14 << 16 | 14 << 10 | 29 << 5 | 30 },
        { 5 << 16 | 29, 5 << 16 | 28, 10 << 16 | 29 << 5 | 30, 0, 5 << 16 | 30 },
        { 5 << 16 | 31, 10 << 16 | 31 << 5 | 28, 10 << 16 | 31 << 5 | 30, 10 << 16 | 31 << 5 | 29, 0 }
    };

    /** Shift code for one character of another mode, -1 where there is none: U/S and P/S. */
    public static final int[][] SHIFT_TABLE =
    {
        { -1, -1, -1, -1, 0 },
        { 28, -1, -1, -1, 0 },
        { 15, -1, -1, -1, 0 },
        { -1, -1, -1, -1, 0 },
        { -1, -1, -1, -1, -1 }
    };
}
