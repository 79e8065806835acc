/*
 * Signals a token error by setting tokenErrorObserver to -2.
 */
package io.dorradex.meeting

suspend fun MeetModel.onRequestToken(){
    // 通知token错误
    tokenErrorObserver.value = -2
}
