/*
 * Holds a version record: a code, a name, three localized description strings and a force-update
 * flag, with isUpdated comparing the stored code against AppUtils.INSTANCE.getVersionCode().
 */
package com.bluetooth.assistant.data;

import androidx.annotation.Keep;

import app.util.AppUtils;

@Keep
public final class AppVersionInfo {

  private int versionCode;
  private String versionName;
  private String describeInfo_zh_CN;
  private String describeInfo_zh_TW;
  private String describeInfo_en;
  private boolean forceUpdate;

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public String getDescribeInfo_zh_CN() {
    return describeInfo_zh_CN;
  }

  public String getDescribeInfo_zh_TW() {
    return describeInfo_zh_TW;
  }

  public String getDescribeInfo_en() {
    return describeInfo_en;
  }

  public boolean getForceUpdate() {
    return forceUpdate;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  /**
   * True only when the stored code is strictly greater: 12 against 11 gives true, and 12 against
   * 12 gives false.
   */
  public boolean isUpdated() {
    return versionCode > AppUtils.INSTANCE.getVersionCode();
  }
}
