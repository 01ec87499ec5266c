// Stand-in for Baidu location SDK (com.baidu.location.LocationClientOption): what a location request asks for.
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private boolean needAddress;
    private boolean needLocationDescribe;

    /** "bd09ll", "gcj02" ...: the stand-in reports its setting's coordinates as they are */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public boolean isNeedLocationDescribe() {
        return needLocationDescribe;
    }
}
