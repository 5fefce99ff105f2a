// Stand-in for the Baidu location SDK's BDLocation: a position without address parts (no geocoder here).
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getProvince() { return null; }
	public String getCity() { return null; }
	public String getDistrict() { return null; }
	public String getStreet() { return null; }
	public String getStreetNumber() { return null; }
	public String getAddrStr() { return null; }
}
