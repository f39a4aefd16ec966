/*
 * A serializable record of one game's update channel. It holds the package name, the version code
 * and name of the update, the channel, and three spare text fields, each reached through a plain
 * getter and setter with no checks. GameAppChannelApiTest saves these through GameAppChannelApi
 * and reads them back in a map keyed by package.
 */
package com.quararex.ghome.sdk.gameapp.channel;

import java.io.Serializable;

/**
 * 游戏更新渠道信息
 *
 */
public class GameAppChannelInfo implements Serializable {
    
    /**
     * Fixed explicitly, so adding a field keeps earlier saved records readable, with the new field
     * reading as null or 0; changing this number makes Java serialization reject records written
     * before the change.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 游戏packageName
     */
    private String appPackage;
    
    /**
     * 游戏更新版本号
     */
    private int appVersionCode;
    
    /**
     * 游戏更新版本
     */
    private String appVersionName;
    
    /**
     * 渠道
     */
    private String channel;
    
    /**
     * 备用字段1
     */
    private String ext1;
    
    /**
     * 备用字段2
     */
    private String ext2;
    
    /**
     * 备用字段3
     */
    private String ext3;
    
    public String getAppPackage() {
        return appPackage;
    }
    
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }
    
    public int getAppVersionCode() {
        return appVersionCode;
    }
    
    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
    
    public String getAppVersionName() {
        return appVersionName;
    }
    
    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }
    
    public String getChannel() {
        return channel;
    }
    
    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    public String getExt1() {
        return ext1;
    }
    
    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }
    
    public String getExt2() {
        return ext2;
    }
    
    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }
    
    public String getExt3() {
        return ext3;
    }
    
    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
}
