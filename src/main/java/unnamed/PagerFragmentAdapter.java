/*
 * FragmentPagerAdapter whose pages come from the abstract getFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter whose pages come from getFragment(position).
 */
public abstract class PagerFragmentAdapter extends FragmentPagerAdapter {

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment getFragment(int position);

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for that position yet, so
     * getFragment should return a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}
