package unnamed;

/**
 * Remembers which main page is shown (MainFragment reports 3 when the textbook tab comes up).
 */
public class PageHelper {
    private static int currentPage;

    public static void onPageChanged(int page) {
        currentPage = page;
    }

    public static int getCurrentPage() {
        return currentPage;
    }
}
