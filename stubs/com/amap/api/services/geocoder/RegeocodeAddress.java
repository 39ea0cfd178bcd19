// Stand-in for the AMap search SDK's RegeocodeAddress (search is a server, not rebuilt): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String district;

    RegeocodeAddress(String formatAddress, String district) {
        this.formatAddress = formatAddress;
        this.district = district;
    }

    /** The full address, e.g. 示例省示例市东城区青禾路18号青禾花园. */
    public String getFormatAddress() {
        return formatAddress;
    }

    public String getDistrict() {
        return district;
    }
}
