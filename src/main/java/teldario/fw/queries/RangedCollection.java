/*
 * Immutable holder pairing a collection with three integers fixed at construction; no setters
 * exist, so every getter returns exactly what the constructor received.
 */
package teldario.fw.queries;

import java.io.Serializable;
import java.util.Collection;

public class RangedCollection implements Serializable
{
    /**
     * Stored by reference, not copied, so later changes by the caller show through getCollection;
     * serialization fails unless its runtime class is serializable.
     */
    private Collection collection;
    private int firstIndex;
    private int totalSize;
    private int range;

    public RangedCollection(final Collection collection, final int firstIndex, final int totalSize, final int range)
    {
        this.collection = collection;
        this.firstIndex = firstIndex;
        this.totalSize = totalSize;
        this.range = range;
    }

    public Collection getCollection()
    {
        return collection;
    }

    public int getFirstIndex()
    {
        return firstIndex;
    }

    public int getTotalSize()
    {
        return totalSize;
    }

    public int getRange()
    {
        return range;
    }

}
