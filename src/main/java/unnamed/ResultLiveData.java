package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that modules post their results to; post may be called from any thread.
 */
public class ResultLiveData<T> extends MutableLiveData<T> {
    public void post(T value) {
        postValue(value);
    }
}
