/* Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members this app calls. */
package com.baidu.location;

/**
 * A location fix. This build has no location service: the fix it reports has the city of the setting
 * (system property) {@value #CITY_SETTING}, or no city (null) without it.
 */
public class BDLocation {
    public static final String CITY_SETTING = "baidu.location.city";

    private String city = System.getProperty(CITY_SETTING);

    public String getCity() {
        return city;
    }
}
