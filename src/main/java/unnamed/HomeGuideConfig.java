package unnamed;

/**
 * The first-run guide gif of the home page, as the key the loading dialog hands to GifUtils; -1
 * means no guide gif is configured. The gif art is not in the project (GifUtils gives its one
 * placeholder for every key), so the home guide has the single key HOME_GUIDE.
 */
public class HomeGuideConfig {
    public static final int HOME_GUIDE = 0;

    public static int getGuideImage() {
        return HOME_GUIDE;
    }
}
