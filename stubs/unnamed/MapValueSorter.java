package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stands for musicg's map-rank helper (not served): keys ordered by their values. */
public class MapValueSorter {
    private final Map<Integer, Integer> map;
    private final boolean ascending;

    public MapValueSorter(Map<Integer, Integer> map, boolean ascending) {
        this.map = map;
        this.ascending = ascending;
    }

    /** The first {@code limit} keys by value; with {@code positiveOnly} keys valued 0 or less are left out. */
    public List<Integer> sortedKeys(int limit, boolean positiveOnly) {
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(map.entrySet());
        entries.sort((a, b) -> ascending ? Integer.compare(a.getValue(), b.getValue())
                : Integer.compare(b.getValue(), a.getValue()));
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : entries) {
            if (keys.size() >= limit) break;
            if (positiveOnly && e.getValue() <= 0) continue;
            keys.add(e.getKey());
        }
        return keys;
    }
}
