/*
 * Binds a country row. The root is used as the row layout, and setCountry writes the joined
 * country name and the dialing code with a plus sign.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.model.CountryModel;

public class CountryLayoutBindingImpl extends CountryLayoutBinding {
    public CountryLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is cast to RelativeLayout, so inflating this binding over any other root type
        // throws a ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) root, root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_code));
    }

    @Override
    public void setCountry(CountryModel countryModel) {
        this.country = countryModel;
        // The two names are joined with no separator. For example, "Chile" and "(CL)" give
        // "Chile(CL)".
        nameText.setText(countryModel == null ? null : countryModel.getCountry() + countryModel.getEnTitle());
        // A code of 56 is shown as "+56". A null model clears both texts.
        codeText.setText(countryModel == null ? null : "+" + countryModel.getCountryCode());
    }
}
