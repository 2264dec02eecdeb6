package unnamed;

import com.selvirel.sla.ui.base.BaseFragment;

/**
 * Base of the fragments that play the feed (home, textbook). The one shown is
 * MainApplication.appHelper, which the lock screen and headset buttons drive through togglePlay,
 * playNext and playPrevious; each page does the work in its override.
 */
public class BasePlayerFragment extends BaseFragment {

    public void togglePlay() {
    }

    public void playNext() {
    }

    public void playPrevious() {
    }
}
