/* Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members this app calls. */
package com.baidu.location;

/** A location fix. This build has no location service: the fix it reports has no city (null). */
public class BDLocation {
    private String city;

    public String getCity() {
        return city;
    }
}
