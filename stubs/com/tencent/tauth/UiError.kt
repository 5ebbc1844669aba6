/*
 * Stand-in for the QQ SDK's error value (the QQ SDK is not served on Maven Central).
 */
package com.tencent.tauth

class UiError(val errorCode: Int, val errorMessage: String?, val errorDetail: String?)
