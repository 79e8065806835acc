/*
 * Shows a dialing keypad inside the floating window controlled as "call" and turns each key press
 * into a DTMF upload request to the conference server. The coroutine scope passed to the
 * constructor runs these requests, so they are cancelled when the owner's lifecycle ends. The uid
 * property sets the device id that is sent as uniqueId. It should be set before any key is
 * pressed, or the empty default is sent.
 */
package io.dorradex.meeting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.drake.tooltip.toast
import com.petterp.floatingx.FloatingX
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.databinding.LayoutCallPanBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.launch
import rxhttp.toStr
import rxhttp.tryAwait
import unnamed.click

class CallPopView : FrameLayout {
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private lateinit var binding: LayoutCallPanBinding

    constructor(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope
    ) : this(context, null, lifecycleScope)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        lifecycleScope: LifecycleCoroutineScope
    ) : this(context, attrs, 0, lifecycleScope)

    /**
     * All constructors lead here. The layout is inflated and attached to this view before the key
     * handlers are wired.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) : super(context, attrs, defStyleAttr) {
        this.lifecycleScope = lifecycleScope
        binding = LayoutCallPanBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivClose.click {
            FloatingX.control("call").hide()
        }
        binding.one.click { sendAction("1") }
        binding.two.click { sendAction("2") }
        binding.three.click { sendAction("3") }
        binding.four.click { sendAction("4") }
        binding.five.click { sendAction("5") }
        binding.six.click { sendAction("6") }
        binding.seven.click { sendAction("7") }
        binding.eight.click { sendAction("8") }
        binding.nine.click { sendAction("9") }
        binding.zero.click { sendAction("0") }
        binding.xin.click { sendAction("*") }
        binding.jin.click { sendAction("#") }
    }

    /**
     * Uses the current time in milliseconds as operationId, so two presses in the same millisecond
     * share an id. Failures are shown as a toast instead of being thrown.
     */
    private fun sendAction(id: String) {
        lifecycleScope.launch {
            RxHttp.postJson("/anytalk/api/v4/conference/upload_conference_dtmf")
                .add("operationId", System.currentTimeMillis().toString())
                .add("fromUId", LoginManager.getUserId())
                .add("uniqueId", deviceId)
                .add("dtmfNumber", id)
                .toStr()
                .tryAwait {
                    toast(it.getMsg())
                }
        }
    }

    private var deviceId: String = ""

    /**
     * Exposes deviceId under another name; reading and writing go straight to that field.
     */
    var uid: String
        get() = deviceId
        set(uid) {
            deviceId = uid
        }
}
