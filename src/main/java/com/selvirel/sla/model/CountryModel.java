/*
 * Country row with a localized name, an English name and two code strings, tagged with adapter
 * type 20 (COUNTRY_MODEL) in its only constructor.
 */
package com.selvirel.sla.model;

public class CountryModel extends BaseModel {
    private String code;
    private String country;
    private String countryCode;
    private String countryEn;

    public String getCode() {
        return this.code;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryEn() {
        return this.countryEn;
    }

    /**
     * Wraps countryEn in the two bracket characters shown. For example, "France" yields （France).
     * A null countryEn prints as the word null between them.
     */
    public String getEnTitle() {
        return "（" + this.countryEn + ")";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public CountryModel() {
        super.setAdapterType(20);
    }
}
