package unnamed;

/**
 * Counts the player-control taps of this process by kind (HomeVideoHolder: 0 subtitle switch,
 * 1 speed, 2 sentence listening).
 */
public class StatsHelper {
    private static final int[] counts = new int[3];

    public static void track(int kind) {
        counts[kind]++;
    }

    public static int getCount(int kind) {
        return counts[kind];
    }
}
