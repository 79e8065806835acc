/*
 * Unwraps the server envelope from HTTP 200 replies and returns its payload, turning every other
 * outcome into an exception. onParse reads the body as Response<T> using the generic types held by
 * TypeParser. It returns data only when errCode is 0. Server error codes become a ParseException
 * whose code is errCode as text, which getCode parses back to an integer.
 */
package io.dorradex.meeting.androidbase.net

import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter

/**
 * The constructor is protected, so instances come from subclasses that fix T.
 */
open class ResponseParser<T> protected constructor() : TypeParser<T>() {

    override fun onParse(response: okhttp3.Response): T {
        if (response.code() == 200) {
            val data : Response<T> = Converter.convertTo(response, Response<T>()::class.java, *types)

            var t: T? = data.data
            // When T is String and data is null, errMsg becomes the result; for example, errCode
            // 0, data null and errMsg "ok" returns "ok".
            if (t == null && types[0] == String::class.java) {
                t = data.errMsg as T?
            }
            // errCode 0 with a null payload of any other type still throws, with code "0" and the
            // fallback message.
            if (data.errCode == 0 && t != null) {
                return t
            } else {
                throw ParseException(data.errCode.toString(), when(data.errCode){
                    10002 -> "用户已注册"
                    10003 -> "用户未注册"
                    10004 -> "密码不正确"
                    10006 -> "重复发送验证码"
                    10007 -> "邮件发送失败，请检查邮箱是否正确"
                    10008 -> "短信验证码发送失败"
                    10009 -> "验证码过期"
                    10010 -> "验证码不匹配"
                    10011 -> "旧密码错误"
                    10012 -> "验证码发送频繁"
                    10013 -> "服务内部错误"
                    10017 -> "群组不存在"
                    10020 -> "账号已被冻结，请联系管理员"
                    10021 -> "用户已被删除，请联系管理员"
                    10022 -> "用户账号已过期，请联系管理员"
                    10023 -> "账号被遥毙，请联系管理员"
                    10024 -> "机构不存在"
                    10025 -> "新密码两次输入不一致"
                    10026 -> "手机号码已绑定其他账号"
                    10027 -> "邮箱已绑定其他账号"
                    10029 -> "人数超过单群组人员上限"
                    10030 -> "未加入任何组织机构"
                    15000 -> "会议不存在"
                    15001 -> "会议已结束"
                    15005 -> "会议未开始"
                    15013 -> "其他人正在屏幕共享"
                    15014 -> "已申请解禁"
                    15020 -> "未配置监控网关"
                    15021 -> "监控网关离线"
                    15022 -> "未配置H.323网关"
                    15023 -> "H.323网关离线"
                    15031 -> "会议功能未打开"
                    15033 -> "H323功能未打开"
                    15034 -> "监控功能未打开"
                    15035 -> "VoIP功能未打开"
                    15037 -> "会议VoIP语音网关已达最大数量"
                    15038 -> "密码错误"
                    15042 -> "会议已在录制中"
                    15044 -> "联合主持人无权限操作"
                    15047 -> "已停止录制"
                    15052 -> "请等待录制服务开始"
                    // 403 and 429 here are errCode values from the body, not HTTP statuses, since
                    // this branch runs only for status 200.
                    403 -> "帐号类型不能在移动端使用"
                    429 -> "调用太频繁"
                    else -> "未知错误"
                },response)
            }
        } else {
            // Any status other than 200, including other 2xx codes, fails here before the body is
            // read.
            throw HttpStatusCodeException(response, "error")
        }
    }


}
