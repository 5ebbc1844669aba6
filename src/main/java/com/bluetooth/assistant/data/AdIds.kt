/*
 * Holds one ad unit identifier string for each ad placement in the app: the splash screen, page
 * banners, interstitials for individual screens, and rewarded ads. Every field is a mutable var
 * with a default string, so callers can overwrite single identifiers at runtime while the others
 * keep their defaults.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

@Keep
class AdIds {
    var splash: String = "SPLASH_AD_ID" // 启动页

    var bannerHome: String = "BANNER_HOME_AD_ID" // 首页banner

    var bannerBlueToothList: String = "BANNER_BLUETOOTH_LIST_AD_ID" // 蓝牙列表页banner

    var bannerMe: String = "BANNER_ME_AD_ID" // 个人中心banner

    var bannerDevice: String = "BANNER_DEVICE_AD_ID" // 设备页banner

    var bannerDiscovery: String = "BANNER_DISCOVERY_AD_ID" // 发现页banner

    var insertDevice: String = "INSERT_DEVICE_AD_ID" // 设备页插屏广告

    var insertInput: String = "INSERT_INPUT_AD_ID" // 输入页插屏广告

    var insertUi: String = "INSERT_UI_AD_ID" // ui构建插屏广告

    var insertUiEdit: String = "INSERT_UI_EDIT_AD_ID" // ui编辑插屏广告

    var insertKey: String = "INSERT_KEY_AD_ID" // 按键映射插屏广告

    var insertLog: String = "INSERT_LOG_AD_ID" // 日志页插屏广告

    var insertSearch: String = "INSERT_SEARCH_AD_ID" // 搜索页插屏广告

    var insertAudio: String = "INSERT_AUDIO_AD_ID" // 音频页插屏广告

    var insertEqualizer: String = "INSERT_EQUALIZER_AD_ID" // 音频均衡器插屏广告

    var insertHomeEqualizer: String = "INSERT_HOME_EQUALIZER_AD_ID" // 首页均衡器插屏广告

    var insertQuickCommand: String = "INSERT_QUICK_COMMAND_AD_ID" // 快捷指令插屏广告

    var advanceFunction: String = "ADVANCE_FUNCTION_AD_ID" // 高级功能

    var devReward: String = "DEV_REWARD_AD_ID" // 开发者激励广告

    var searchReward: String = "SEARCH_REWARD_AD_ID" // 搜索激励广告
}
