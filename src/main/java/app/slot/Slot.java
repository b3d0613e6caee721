/*
 * Mutable holder that pairs a long offset with an int index; the accessors read and write the
 * fields with no checks.
 */
package app.slot;

/**
 * @FileName:Slot
 */

public class Slot {
    public long offset;
    public int index;

    public Slot(long offset, int index) {
        this.offset = offset;
        this.index = index;
    }

    public long getOffset() {
        return offset;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getIndex() {
        return index;
    }
}
