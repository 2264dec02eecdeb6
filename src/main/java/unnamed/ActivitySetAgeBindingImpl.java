package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.selvirel.sla.R;

/**
 * ActivitySetAgeBinding over R.layout.activity_set_age: title bar, the option list and the confirm
 * button (id btn_next); the click handler gets the back and confirm buttons.
 */
public class ActivitySetAgeBindingImpl extends ActivitySetAgeBinding {

    public ActivitySetAgeBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.btn_next), root.findViewById(R.id.recycler_list),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)));
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        buttonConfirm.setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickHandler);
    }
}
