package unnamed;

import android.content.Context;

/**
 * The list adapter under the name some screens give it (rankings, sub-channels, comments,
 * filters): the same AdapterContext.
 */
public class FilterAdapter extends AdapterContext {

    public FilterAdapter(Context context, DefaultItemStyle itemStyle) {
        super(context, itemStyle);
    }
}
