/*
 * Lets layouts set android:onMenuItemClick on an ActionMenuView, which data binding maps to
 * setOnMenuItemClickListener; the class body is empty.
 */
package unnamed;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import android.widget.ActionMenuView;

import androidx.annotation.RestrictTo;

/**
 * 点击菜单项的事件绑定
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        @BindingMethod(type = ActionMenuView.class,
                attribute = "android:onMenuItemClick",
                method = "setOnMenuItemClickListener")
})
public class MenuItemClickBinding {
}
