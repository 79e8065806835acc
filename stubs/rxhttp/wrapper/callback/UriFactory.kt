/*
 * Stand-in for RxHttp 2.x (not served by the registry): tells toDownload(UriFactory) where to
 * write a download. insert(response) makes (or finds) the Uri the body is written to.
 */
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import okhttp3.Response

abstract class UriFactory(val context: Context) {

    abstract fun insert(response: Response): Uri
}
