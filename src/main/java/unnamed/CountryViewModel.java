package unnamed;

import android.content.Context;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CountryModel;
import com.selvirel.sla.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Country list of the picker, loaded from assets/country.xml, with a search filter.
 */
public class CountryViewModel {
    private final Context context;
    private List<CountryModel> countries = new ArrayList<>();

    public CountryViewModel(Context context) {
        this.context = context;
    }

    public void loadData() {
        try {
            countries = AppUtil.loadCountryList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Countries whose Chinese or English name, code or dialing code contains the query; an empty
     * query gives them all. Always a new list.
     */
    public List<BaseModel> filter(String query) {
        List<BaseModel> result = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase();
        for (CountryModel country : countries) {
            if (q.isEmpty() || contains(country.getCountry(), q) || contains(country.getCountryEn(), q)
                    || contains(country.getCode(), q) || contains(country.getCountryCode(), q)) {
                result.add(country);
            }
        }
        return result;
    }

    private static boolean contains(String text, String q) {
        return text != null && text.toLowerCase().contains(q);
    }
}
