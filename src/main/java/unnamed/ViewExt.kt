/*
 * Kotlin extensions used across screens. Each stands alone and they share no state, apart from the
 * click throttle kept inside each listener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Click listener that drops a second click arriving within 500 ms of the last accepted one.
 */
fun View.click(block: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Kept per listener, so each view throttles on its own; null means no click has been
        // accepted yet.
        private var lastClick: Long? = null

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            // For clicks at 0, 300 and 600 ms, the second is dropped (300 < 500) and the third is
            // accepted, since only accepted clicks move lastClick.
            if (last != null && now - last < 500) return
            lastClick = now
            block(v)
        }
    })
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisiable() {
    visibility = View.INVISIBLE
}

fun Float.dp2px(context: Context): Int {
    // The result is truncated: 1.5 dp at density 2 gives 3, but 0.3 dp at density 1 gives 0.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()
}

/**
 * Starts [clazz] with the pairs as intent extras.
 */
fun Context.go(clazz: Class<*>, vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, clazz)
    if (extras.isNotEmpty()) intent.putExtras(bundleOf(*extras))
    // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws, so
    // the flag is added for those contexts.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Colours the status bar; darkMode true gives dark icons for a light bar.
 */
fun Activity.immersive(color: Int, darkMode: Boolean) {
    // statusBarColor only takes effect when translucent status is cleared and system bar
    // backgrounds are drawn.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkMode
}

/**
 * Emits the text after each change.
 */
fun EditText.textChangeFlow(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            trySend(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    // Cancelling the collector removes the watcher, so the text field holds no listener after
    // collection ends.
    awaitClose { removeTextChangedListener(watcher) }
}
