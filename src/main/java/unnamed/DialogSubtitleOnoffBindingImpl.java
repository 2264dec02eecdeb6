/*
 * Binds R.layout.dialog_subtitle_onoff: maps the root RelativeLayout and six views found by id
 * into the base class and accepts a WordModel variable. The word is stored but written to no view,
 * and a binding pass only clears the flags.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordModel;

public class DialogSubtitleOnoffBindingImpl extends DialogSubtitleOnoffBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    // Indexes 1 to 6 come from these ids; slot 0, the root, comes from its binding tag, giving the
    // 7 slots mapped in the public constructor.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.line, 1);
    VIEWS_WITH_IDS.put(R.id.circle, 2);
    VIEWS_WITH_IDS.put(androidx.media.R.id.title, 3);
    VIEWS_WITH_IDS.put(R.id.sub_title, 4);
    VIEWS_WITH_IDS.put(R.id.tv_next, 5);
    VIEWS_WITH_IDS.put(R.id.hand_bottom, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public DialogSubtitleOnoffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }

  private DialogSubtitleOnoffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (ImageView) bindings[6]
        , (View) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 2 is the word; any other id returns false, and a value that is not a WordModel
    // throws ClassCastException.
    if (2 == variableId) {
      setWord((WordModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2, replacing the constructor's initial -1, so hasPendingBindings stays true
      // until the next executeBindings.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setWord(@Nullable WordModel word) {
    // No flag is set and no rebind requested, so a new word starts no binding pass.
    this.mWord = word;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
