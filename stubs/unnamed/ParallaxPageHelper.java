package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the swipe-back page library's page stack (no registry serves the library): pages in
 * the order they were opened; findPage gives the page under the given one.
 */
public class ParallaxPageHelper {
    static final List<ParallaxPage> pages = new ArrayList<>();

    public static ParallaxPage findPage(ParallaxPage page) {
        int index = pages.indexOf(page);
        return index > 0 ? pages.get(index - 1) : null;
    }
}
