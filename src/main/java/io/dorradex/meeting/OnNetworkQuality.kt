/*
 * Returns at once without reading or changing any model state.
 */
package io.dorradex.meeting

suspend fun MeetModel.onNetworkQuality(){

}
