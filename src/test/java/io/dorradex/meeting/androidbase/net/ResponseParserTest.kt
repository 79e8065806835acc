/*
 * Unit-tests ResponseParser against hand-built OkHttp responses, with no server involved. A
 * non-zero errCode becomes a ParseException that carries the code and a text looked up by that
 * code rather than the server's errMsg. errCode 0 yields the parsed data, or errMsg when the type
 * is String and there is no data. An HTTP status other than 200 becomes an
 * HttpStatusCodeException.
 */
package io.dorradex.meeting.androidbase.net

import io.dorradex.meeting.bean.MeetRtcTokenBean
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

class ResponseParserTest {
    /**
     * The request only satisfies the builder; nothing is sent to that URL.
     */
    private fun reply(json: String, code: Int = 200) = okhttp3.Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("")
        .body(ResponseBody.create(MediaType.parse("application/json"), json))
        .build()

    @Test
    fun errorCodeBecomesTheErrorWithItsText() {
        // Each parser is an anonymous subclass, so its type argument is fixed in the class itself.
        val parser = object : ResponseParser<String>() {}
        val error = assertThrows(ParseException::class.java) {
            parser.onParse(reply("""{"errCode":15001,"errMsg":"ended","data":null}"""))
        }
        assertEquals("15001", error.errorCode)
        assertEquals("会议已结束", error.getMsg())
        assertEquals(15001, error.getCode())
    }

    @Test
    fun successGivesTheDataOrTheMessageForStrings() {
        val bean = object : ResponseParser<MeetRtcTokenBean>() {}
            .onParse(reply("""{"errCode":0,"errMsg":"success","data":{"rtcToken":"t1"}}"""))
        assertEquals("t1", bean.rtcToken)
        assertEquals("success", object : ResponseParser<String>() {}
            .onParse(reply("""{"errCode":0,"errMsg":"success"}""")))
    }

    @Test
    fun otherHttpStatusIsAStatusError() {
        val error = assertThrows(HttpStatusCodeException::class.java) {
            object : ResponseParser<String>() {}.onParse(reply("{}", 401))
        }
        // The status error's text joins a message with the status code, here 401.
        assertEquals("认证失效 401", error.getMsg())
    }
}
