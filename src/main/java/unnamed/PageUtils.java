package unnamed;

import com.selvirel.sla.ui.base.PageType;

/**
 * Page-type rules shared by the list holders.
 */
public class PageUtils {

    /**
     * A like made on this page is posted as a LikeEvent so the lists that opened it update their
     * copy of the video; the home feed is opened from no list.
     */
    public static boolean isLikeEventPage(int pageType) {
        return pageType != PageType.HOME;
    }
}
