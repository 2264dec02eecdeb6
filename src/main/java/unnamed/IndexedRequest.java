package unnamed;

public class IndexedRequest extends Resource2 {

    private int index;

    /**
     * Adds an index to the hasInternet flag passed to Resource2.
     */
    public IndexedRequest(boolean hasInternet, int index) {
        super(hasInternet);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
