/*
 * Orders SearchState objects by ascending bits, so cheaper states sort first; any other argument
 * type fails the cast.
 */
package app.codec;

import java.util.Comparator;

public class CostComparator
    implements Comparator
{

    @Override
    public int compare(Object first, Object second)
    {
        SearchState firstState = (SearchState)first;
        SearchState secondState = (SearchState)second;
        return firstState.bits - secondState.bits;
    }

    public CostComparator(ModeTables tables)
    {
    }
}
