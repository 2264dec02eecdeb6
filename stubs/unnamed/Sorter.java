package unnamed;

/** Stands for the sorter base of the musicg audio library (not served): one sort of index order. */
public abstract class Sorter {
    public abstract int[] sort();
}
