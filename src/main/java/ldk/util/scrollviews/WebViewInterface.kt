/*
 * Receives image taps from page script and passes them to the Kotlin listener as a URL list and an
 * index.
 */
package ldk.util.scrollviews

import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONException

class WebViewInterface(listener: (List<String>, Int) -> Unit){
    private var imageClickListener = listener

    @JavascriptInterface
    fun onClickImage(jsonArrayString: String, index: Int){
        try {
            val jsonArray = JSONArray(jsonArrayString)
            val imageUrl = ArrayList<String>()
            0.until(jsonArray.length()).forEach {
                val string = jsonArray.getString(it)
                imageUrl.add(string)
            }
            if(index < 0 || index >= imageUrl.size){
                return
            }
            imageClickListener(imageUrl, index)
        }catch (e: JSONException){
            Log.e("WebViewInterface", "jsonException ${e.message}", e)
        }
    }
}
