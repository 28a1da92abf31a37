package com.cyvazo

/** The device and app facts the SDK reports with its requests; DeviceInfo reads them from the system. */
internal interface DeviceInfoSource {
    val sdkVersion: String
    val userAgent: String
    val platformName: String
    val appVersionName: String
    val buildType: String
    val appVersionCode: String
    val deviceModel: String
    val framework: String
    val osCodename: String
    val frameworkPluginVersion: String
    val osVersion: String
    val storedId: String?
    val timeZoneId: String
    val language2: String
    val appPackageName: String
    val frameworkVersion: String
}
