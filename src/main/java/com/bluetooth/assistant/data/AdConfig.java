/*
 * Holds ad and privacy settings as plain mutable fields: on/off flags for each screen, spacing
 * values, optional CustomerAdModel entries, numeric caps and counts, and one AdIds reference.
 * Every getter returns its field as stored, with one exception: the nine gap getters report 1 in
 * place of any zero or negative value, so a gap that is read is never below 1. Setters store what
 * they are given without any check, so that clamping happens only on read. Fields that are never
 * assigned keep their initializer defaults. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.bluetooth.assistant.data;

import androidx.annotation.Keep;

@Keep
public final class AdConfig {

  /**
   * These six values start at Integer.MAX_VALUE, so a config that never assigns them reports
   * 2147483647 from the matching getter.
   */
  private int showEvaluate = Integer.MAX_VALUE;
  private int splashLimit = Integer.MAX_VALUE;
  private int bannerLimit = Integer.MAX_VALUE;
  private int insertLimit = Integer.MAX_VALUE;
  private int rewardLimit = Integer.MAX_VALUE;
  private int devRewardLimit = Integer.MAX_VALUE;
  /**
   * These two have non-zero defaults: getHomeRewardAdCount returns 3 and getAppUseCount returns 8
   * until something replaces them.
   */
  private int homeRewardAdCount = 3;
  private int appUseCount = 8;

  /**
   * Most slots from here on share one shape: a boolean switch that defaults to false, sometimes an
   * int gap that defaults to 0 and so reads back as 1, and a CustomerAdModel that stays null until
   * set.
   */
  private boolean useUiAd;
  private int useUiAdGap;
  private CustomerAdModel useUiAdCustomer;
  private boolean editUiAd;
  private int editUiAdGap;
  private CustomerAdModel editUiAdCustomer;
  private boolean meAd;
  private CustomerAdModel meAdCustomer;
  private boolean searchRewardAd;
  private boolean searchDeviceAd;
  private CustomerAdModel searchDeviceAdCustomer;
  /**
   * Unlike its neighbours, this flag has no gap or CustomerAdModel paired with it, and it also
   * defaults to false.
   */
  private boolean disableSearchFeature;
  private boolean editAdKey;
  private int editKeyAdGap;
  private CustomerAdModel editAdKeyCustomer;

  private boolean splashSecond;
  private boolean splashAd;
  private CustomerAdModel splashAdCustomer;
  private boolean discoveryAd;
  private CustomerAdModel discoveryAdCustomer;
  private boolean blueToothListAd;
  private CustomerAdModel blueToothListAdCustomer;
  private boolean deviceDetailAd;
  private int deviceDetailAdGap;
  private CustomerAdModel deviceDetailAdCustomer;
  private boolean deviceDetailBannerAd;
  private CustomerAdModel deviceDetailBannerAdCustomer;
  private boolean logDetailAd;
  private int logDetailAdGap;
  private CustomerAdModel logDetailAdCustomer;
  private boolean equalizerAd;
  private int equalizerAdGap;
  private CustomerAdModel equalizerAdCustomer;
  private boolean homeEqualizerAd;
  private int homeEqualizerAdGap;
  private CustomerAdModel homeEqualizerAdCustomer;
  /**
   * adMode and adType are raw ints that default to 0, and unlike the gaps their getters pass zero
   * and negative values through unchanged.
   */
  private int adMode;
  private boolean blueToothAd;
  private CustomerAdModel blueToothAdCustomer;
  private boolean audioAd;
  private int audioAdGap;
  private CustomerAdModel audioAdCustomer;
  private boolean inputAd;
  private int inputAdGap;
  private CustomerAdModel inputAdCustomer;
  private int adType;
  /**
   * Minute values default to 15 and 30, and no getter or setter bounds them, so a zero or negative
   * value is returned as set.
   */
  private int freeMinutes = 15;
  private int rewardMinutes = 30;

  /**
   * The four allow flags default to false, so each reads false until it is explicitly set to true.
   */
  private boolean allowAndroidId;
  private boolean allowOaid;
  private boolean allowLocation;
  private boolean allowWifiState;
  /**
   * Null until setAdIds runs, and getAdIds hands back the stored reference, so callers must handle
   * null.
   */
  private AdIds adIds;

  public int getAppUseCount() {
    return appUseCount;
  }

  public int getDevRewardLimit() {
    return devRewardLimit;
  }

  public AdIds getAdIds() {
    return adIds;
  }

  public boolean getUseUiAd() {
    return useUiAd;
  }

  public boolean getEditUiAd() {
    return editUiAd;
  }

  public boolean getMeAd() {
    return meAd;
  }

  public boolean getSearchRewardAd() {
    return searchRewardAd;
  }

  public boolean getSearchDeviceAd() {
    return searchDeviceAd;
  }

  public boolean getDisableSearchFeature() {
    return disableSearchFeature;
  }

  public boolean getDiscoveryAd() {
    return discoveryAd;
  }

  public boolean getBlueToothListAd() {
    return blueToothListAd;
  }

  public boolean getDeviceDetailAd() {
    return deviceDetailAd;
  }

  public boolean getDeviceDetailBannerAd() {
    return deviceDetailBannerAd;
  }

  public boolean getLogDetailAd() {
    return logDetailAd;
  }

  public boolean getEqualizerAd() {
    return equalizerAd;
  }

  public boolean getHomeEqualizerAd() {
    return homeEqualizerAd;
  }

  public int getAdMode() {
    return adMode;
  }

  public boolean getBlueToothAd() {
    return blueToothAd;
  }

  public boolean getAudioAd() {
    return audioAd;
  }

  public boolean getInputAd() {
    return inputAd;
  }

  public int getBannerLimit() {
    return bannerLimit;
  }

  public int getInsertLimit() {
    return insertLimit;
  }

  public int getRewardLimit() {
    return rewardLimit;
  }

  public boolean getSplashSecond() {
    return splashSecond;
  }

  public boolean getAllowAndroidId() {
    return allowAndroidId;
  }

  public boolean getAllowOaid() {
    return allowOaid;
  }

  public boolean getAllowLocation() {
    return allowLocation;
  }

  public boolean getAllowWifiState() {
    return allowWifiState;
  }

  public int getSplashLimit() {
    return splashLimit;
  }

  public int getAdType() {
    return adType;
  }

  public boolean getEditAdKey() {
    return editAdKey;
  }

  /**
   * Clamps on read: a stored 0 (the field default) or -3 returns 1, while 4 returns 4. The gap
   * getters below repeat this rule for their own fields.
   */
  public int getUseUiAdGap() {
    if (useUiAdGap <= 0) {
      return 1;
    }
    return useUiAdGap;
  }

  public int getEditUiAdGap() {
    if (editUiAdGap <= 0) {
      return 1;
    }
    return editUiAdGap;
  }

  public int getEditKeyAdGap() {
    if (editKeyAdGap <= 0) {
      return 1;
    }
    return editKeyAdGap;
  }

  public boolean getSplashAd() {
    return splashAd;
  }

  public int getInputAdGap() {
    if (inputAdGap <= 0) {
      return 1;
    }
    return inputAdGap;
  }

  /**
   * Returns the stored model, or null if none was ever set; every CustomerAdModel getter in this
   * class behaves the same way.
   */
  public CustomerAdModel getUseUiAdCustomer() {
    return useUiAdCustomer;
  }

  public CustomerAdModel getEditUiAdCustomer() {
    return editUiAdCustomer;
  }

  public CustomerAdModel getMeAdCustomer() {
    return meAdCustomer;
  }

  public CustomerAdModel getSearchDeviceAdCustomer() {
    return searchDeviceAdCustomer;
  }

  public CustomerAdModel getEditAdKeyCustomer() {
    return editAdKeyCustomer;
  }

  public CustomerAdModel getSplashAdCustomer() {
    return splashAdCustomer;
  }

  public CustomerAdModel getDiscoveryAdCustomer() {
    return discoveryAdCustomer;
  }

  public CustomerAdModel getBlueToothListAdCustomer() {
    return blueToothListAdCustomer;
  }

  /**
   * Because of the floor, a stored 1 and a stored 0 both read as 1, so callers cannot tell an
   * unset gap from a gap of one.
   */
  public int getDeviceDetailAdGap() {
    if (deviceDetailAdGap <= 0) {
      return 1;
    }
    return deviceDetailAdGap;
  }

  public CustomerAdModel getDeviceDetailAdCustomer() {
    return deviceDetailAdCustomer;
  }

  public CustomerAdModel getDeviceDetailBannerAdCustomer() {
    return deviceDetailBannerAdCustomer;
  }

  public int getLogDetailAdGap() {
    if (logDetailAdGap <= 0) {
      return 1;
    }
    return logDetailAdGap;
  }

  public CustomerAdModel getLogDetailAdCustomer() {
    return logDetailAdCustomer;
  }

  public int getEqualizerAdGap() {
    if (equalizerAdGap <= 0) {
      return 1;
    }
    return equalizerAdGap;
  }

  public CustomerAdModel getEqualizerAdCustomer() {
    return equalizerAdCustomer;
  }

  public int getHomeEqualizerAdGap() {
    if (homeEqualizerAdGap <= 0) {
      return 1;
    }
    return homeEqualizerAdGap;
  }

  public CustomerAdModel getHomeEqualizerAdCustomer() {
    return homeEqualizerAdCustomer;
  }

  public CustomerAdModel getBlueToothAdCustomer() {
    return blueToothAdCustomer;
  }

  public int getAudioAdGap() {
    if (audioAdGap <= 0) {
      return 1;
    }
    return audioAdGap;
  }

  public CustomerAdModel getAudioAdCustomer() {
    return audioAdCustomer;
  }

  public CustomerAdModel getInputAdCustomer() {
    return inputAdCustomer;
  }

  /**
   * No floor applies here, unlike the gap getters, so a homeRewardAdCount set to 0 or below is
   * returned unchanged.
   */
  public int getHomeRewardAdCount() {
    return homeRewardAdCount;
  }

  public int getFreeMinutes() {
    return freeMinutes;
  }

  public int getRewardMinutes() {
    return rewardMinutes;
  }

  /**
   * showEvaluate shares the Integer.MAX_VALUE default with the caps, so an unset config returns
   * 2147483647 here.
   */
  public int getShowEvaluate() {
    return showEvaluate;
  }

  /**
   * Setters assign without validation, and the object passed in is stored by reference, so later
   * changes to it show through the matching getter.
   */
  public void setUseUiAdCustomer(CustomerAdModel useUiAdCustomer) {
    this.useUiAdCustomer = useUiAdCustomer;
  }

  public void setAppUseCount(int appUseCount) {
    this.appUseCount = appUseCount;
  }

  public void setDiscoveryAdCustomer(CustomerAdModel discoveryAdCustomer) {
    this.discoveryAdCustomer = discoveryAdCustomer;
  }

  public void setBlueToothListAdCustomer(CustomerAdModel blueToothListAdCustomer) {
    this.blueToothListAdCustomer = blueToothListAdCustomer;
  }

  /**
   * Accepts any int, including negatives, and nothing restores the Integer.MAX_VALUE default once
   * it has been overwritten.
   */
  public void setDevRewardLimit(int devRewardLimit) {
    this.devRewardLimit = devRewardLimit;
  }

  public void setEditUiAdCustomer(CustomerAdModel editUiAdCustomer) {
    this.editUiAdCustomer = editUiAdCustomer;
  }

  public void setBannerLimit(int bannerLimit) {
    this.bannerLimit = bannerLimit;
  }

  public void setMeAdCustomer(CustomerAdModel meAdCustomer) {
    this.meAdCustomer = meAdCustomer;
  }

  public void setSearchRewardAd(boolean searchRewardAd) {
    this.searchRewardAd = searchRewardAd;
  }

  public void setSearchDeviceAdCustomer(CustomerAdModel searchDeviceAdCustomer) {
    this.searchDeviceAdCustomer = searchDeviceAdCustomer;
  }

  public void setInsertLimit(int insertLimit) {
    this.insertLimit = insertLimit;
  }

  public void setDeviceDetailAdCustomer(CustomerAdModel deviceDetailAdCustomer) {
    this.deviceDetailAdCustomer = deviceDetailAdCustomer;
  }

  public void setRewardLimit(int rewardLimit) {
    this.rewardLimit = rewardLimit;
  }

  public void setDeviceDetailBannerAdCustomer(CustomerAdModel deviceDetailBannerAdCustomer) {
    this.deviceDetailBannerAdCustomer = deviceDetailBannerAdCustomer;
  }

  public void setAdIds(AdIds adIds) {
    this.adIds = adIds;
  }

  public void setLogDetailAdCustomer(CustomerAdModel logDetailAdCustomer) {
    this.logDetailAdCustomer = logDetailAdCustomer;
  }

  public void setEqualizerAdCustomer(CustomerAdModel equalizerAdCustomer) {
    this.equalizerAdCustomer = equalizerAdCustomer;
  }

  public void setHomeEqualizerAdCustomer(CustomerAdModel homeEqualizerAdCustomer) {
    this.homeEqualizerAdCustomer = homeEqualizerAdCustomer;
  }

  public void setSplashAdCustomer(CustomerAdModel splashAdCustomer) {
    this.splashAdCustomer = splashAdCustomer;
  }

  public void setBlueToothAdCustomer(CustomerAdModel blueToothAdCustomer) {
    this.blueToothAdCustomer = blueToothAdCustomer;
  }

  public void setAudioAdCustomer(CustomerAdModel audioAdCustomer) {
    this.audioAdCustomer = audioAdCustomer;
  }

  public void setInputAdCustomer(CustomerAdModel inputAdCustomer) {
    this.inputAdCustomer = inputAdCustomer;
  }

  /**
   * Stores the raw value, even 0 or a negative, and only getUseUiAdGap clamps it to 1, so the
   * value set here can differ from the value read back.
   */
  public void setUseUiAdGap(int useUiAdGap) {
    this.useUiAdGap = useUiAdGap;
  }

  public void setSplashSecond(boolean splashSecond) {
    this.splashSecond = splashSecond;
  }

  public void setEditUiAdGap(int editUiAdGap) {
    this.editUiAdGap = editUiAdGap;
  }

  public void setEditKeyAdGap(int editKeyAdGap) {
    this.editKeyAdGap = editKeyAdGap;
  }

  public void setAllowAndroidId(boolean allowAndroidId) {
    this.allowAndroidId = allowAndroidId;
  }

  public void setAllowOaid(boolean allowOaid) {
    this.allowOaid = allowOaid;
  }

  public void setAllowLocation(boolean allowLocation) {
    this.allowLocation = allowLocation;
  }

  public void setAllowWifiState(boolean allowWifiState) {
    this.allowWifiState = allowWifiState;
  }

  public void setSplashLimit(int splashLimit) {
    this.splashLimit = splashLimit;
  }

  public void setAdType(int adType) {
    this.adType = adType;
  }

  public void setMeAd(boolean meAd) {
    this.meAd = meAd;
  }

  public void setSearchDeviceAd(boolean searchDeviceAd) {
    this.searchDeviceAd = searchDeviceAd;
  }

  public void setDisableSearchFeature(boolean disableSearchFeature) {
    this.disableSearchFeature = disableSearchFeature;
  }

  public void setUseUiAd(boolean useUiAd) {
    this.useUiAd = useUiAd;
  }

  public void setEditUiAd(boolean editUiAd) {
    this.editUiAd = editUiAd;
  }

  public void setEditAdKey(boolean editAdKey) {
    this.editAdKey = editAdKey;
  }

  public void setSplashAd(boolean splashAd) {
    this.splashAd = splashAd;
  }

  public void setDiscoveryAd(boolean discoveryAd) {
    this.discoveryAd = discoveryAd;
  }

  public void setBlueToothListAd(boolean blueToothListAd) {
    this.blueToothListAd = blueToothListAd;
  }

  public void setDeviceDetailAd(boolean deviceDetailAd) {
    this.deviceDetailAd = deviceDetailAd;
  }

  /**
   * As with the other gap setters, a deviceDetailAdGap of -2 is kept as -2, but
   * getDeviceDetailAdGap reports it as 1.
   */
  public void setDeviceDetailAdGap(int deviceDetailAdGap) {
    this.deviceDetailAdGap = deviceDetailAdGap;
  }

  public void setDeviceDetailBannerAd(boolean deviceDetailBannerAd) {
    this.deviceDetailBannerAd = deviceDetailBannerAd;
  }

  public void setLogDetailAdGap(int logDetailAdGap) {
    this.logDetailAdGap = logDetailAdGap;
  }

  public void setLogDetailAd(boolean logDetailAd) {
    this.logDetailAd = logDetailAd;
  }

  public void setEqualizerAd(boolean equalizerAd) {
    this.equalizerAd = equalizerAd;
  }

  public void setEqualizerAdGap(int equalizerAdGap) {
    this.equalizerAdGap = equalizerAdGap;
  }

  public void setHomeEqualizerAdGap(int homeEqualizerAdGap) {
    this.homeEqualizerAdGap = homeEqualizerAdGap;
  }

  public void setHomeEqualizerAd(boolean homeEqualizerAd) {
    this.homeEqualizerAd = homeEqualizerAd;
  }

  public void setAdMode(int adMode) {
    this.adMode = adMode;
  }

  public void setBlueToothAd(boolean blueToothAd) {
    this.blueToothAd = blueToothAd;
  }

  public void setAudioAd(boolean audioAd) {
    this.audioAd = audioAd;
  }

  public void setAudioAdGap(int audioAdGap) {
    this.audioAdGap = audioAdGap;
  }

  public void setInputAd(boolean inputAd) {
    this.inputAd = inputAd;
  }

  public void setInputAdGap(int inputAdGap) {
    this.inputAdGap = inputAdGap;
  }

  /**
   * Overwrites the default of 3 with no clamp, so setting 0 makes getHomeRewardAdCount return 0.
   */
  public void setHomeRewardAdCount(int homeRewardAdCount) {
    this.homeRewardAdCount = homeRewardAdCount;
  }

  /**
   * Replaces the 15-minute default, and setRewardMinutes does the same for 30. Neither setter
   * checks its input.
   */
  public void setFreeMinutes(int freeMinutes) {
    this.freeMinutes = freeMinutes;
  }

  public void setRewardMinutes(int rewardMinutes) {
    this.rewardMinutes = rewardMinutes;
  }

  /**
   * Any value stored here, smaller or not, replaces the Integer.MAX_VALUE default that
   * getShowEvaluate otherwise returns.
   */
  public void setShowEvaluate(int showEvaluate) {
    this.showEvaluate = showEvaluate;
  }
}
