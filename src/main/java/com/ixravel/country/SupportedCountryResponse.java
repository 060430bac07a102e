package com.ixravel.country;

import java.util.List;

/** The picker's restaurants as assets/SupportedCountry.json lists them. */
public class SupportedCountryResponse {
    public List<SupportedCountry> data;
}
