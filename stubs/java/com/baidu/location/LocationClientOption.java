// Stand-in for the Baidu location SDK's LocationClientOption: the options are accepted and kept.
package com.baidu.location;

public class LocationClientOption {
	public boolean openGps;
	public String coorType, serviceName, addrType;
	public boolean poiExtraInfo, disableCache;
	public int priority, poiNumber;

	public void setOpenGps(boolean openGps) { this.openGps = openGps; }
	public void setCoorType(String coorType) { this.coorType = coorType; }
	public void setServiceName(String serviceName) { this.serviceName = serviceName; }
	public void setPoiExtraInfo(boolean poiExtraInfo) { this.poiExtraInfo = poiExtraInfo; }
	public void setAddrType(String addrType) { this.addrType = addrType; }
	public void setPriority(int priority) { this.priority = priority; }
	public void setPoiNumber(int poiNumber) { this.poiNumber = poiNumber; }
	public void disableCache(boolean disableCache) { this.disableCache = disableCache; }
}
