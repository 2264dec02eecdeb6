/*
 * Fragment that forwards its start, stop, view-destroy and destroy callbacks to a PresenterBase,
 * each time after the Fragment's own handling. No override checks presenter for null, so
 * setPresenter has to be called before onStart.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class PresenterFragment extends Fragment {
    public PresenterBase presenter;

    public void setPresenter(PresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy: ");
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart: ");
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
