package io.dorradex.meeting

suspend fun MeetModel.onRemoteAudioStateChanged(reason: Int, uid: String?){
    //5 音频状态停止
    //6 音频恢复接收
    if (reason== 5||reason== 6){
        // 通知业务方 某uid 的音频是否开启
        memberAudioStateChanged.value = Pair(uid!!,reason== 6)
    }
}
