/*
 * Country picker row. It inflates CountryLayoutBinding attached to the holder's container, and on
 * each bind it sets the country and installs a tap listener. The listener forwards the bound
 * position to the adapter's event listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CountryModel;

/**
 * Row of the country picker (COUNTRY_MODEL): name and dialing code. A tap reports the row
 * position to the adapter's event listener.
 */
public class CountryViewHolder extends BaseViewHolder {

    public CountryViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        // attachToParent is true, as BaseViewHolder expects createView to put the binding inside
        // its container.
        viewBinding = CountryLayoutBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, final int position) {
        CountryLayoutBinding binding = (CountryLayoutBinding) viewBinding;
        binding.setCountry((CountryModel) data);
        // A new listener is made on each bind. It reports the position captured at bind time, not
        // the holder's current adapter position.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterContext.getOnAdapterEventListener() != null) {
                    // The event carries the position, type COUNTRY_MODEL and 0. With no event
                    // listener registered, the tap is ignored.
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, BaseModel.COUNTRY_MODEL, 0);
                }
            }
        });
    }
}
