// Stand-in for Baidu's location SDK: client options; only the scan span changes what the stand-in does.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    int scanSpan;

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    /**
     * Ignored here, while Baidu's client applies each such option.
     */
    public void setLocationMode(LocationMode mode) {}
    public void setCoorType(String coorType) {}
    public void setIsNeedAddress(boolean need) {}
    public void setOpenGps(boolean open) {}
    public void setLocationNotify(boolean notify) {}
    public void setIsNeedLocationDescribe(boolean need) {}
    public void setIsNeedLocationPoiList(boolean need) {}
    public void setIgnoreKillProcess(boolean ignore) {}
    public void SetIgnoreCacheException(boolean ignore) {}
    public void setEnableSimulateGps(boolean enable) {}
}
