/*
 * Lets a WebView report taps on page images to Kotlin code. setOnImageClick turns on JavaScript
 * and registers a WebViewInterface under the name WebViewExtends. afterFinished injects the script
 * that calls it. An added interface only appears to pages after their next load, so call
 * setOnImageClick before loading and afterFinished once the page has loaded.
 */
package ldk.util.scrollviews

import android.webkit.WebView

fun WebView.setOnImageClick(imageClickListener: (List<String>, Int) -> Unit) {
    getSettings().javaScriptEnabled = true
    addJavascriptInterface(WebViewInterface(imageClickListener), "WebViewExtends")
}

/**
 * The script keeps only images at least 50 by 50 pixels as laid out, and leaves any existing
 * onclick function in place. A tap sends the JSON array of all kept images' src values and the
 * tapped image's index in that array. If no bridge exists, a stub that only logs is installed.
 */
fun WebView.afterFinished() = loadUrl("javascript:var setImageClickListener = function(){\n" +
        "\tif(typeof WebViewExtends == 'undefined'){\n" +
        "\t\t\twindow.WebViewExtends = {\n" +
        "\t\t\t\tonClickImage: function(str, index){\n" +
        "\t\t\t\t\tconsole.log(\"需要这是对应的属性, str is \" + str + \", and index is \" + index);\n" +
        "\t\t\t\t}\n" +
        "\t\t\t};\n" +
        "\t}\n" +
        "\tconsole.log(\"调用函数\");\n" +
        "\tvar images = document.getElementsByTagName(\"img\");\n" +
        "\tvar resultImages = [];\n" +
        "\tArray.prototype.forEach.call(images, image => {\n" +
        "\t\tif(image.clientWidth >= 50 && image.clientHeight >= 50){\n" +
        "\t\t\tresultImages.push(image);\n" +
        "\t\t\tif(typeof image.onclick != \"function\"){\n" +
        "\t\t\t\timage.onclick = function(){\n" +
        "\t\t\t\t\tvar imageUrl = [];\n" +
        "\t\t\t\t\tresultImages.forEach(_image =>{\n" +
        "\t\t\t\t\t\timageUrl.push(_image.src);\n" +
        "\t\t\t\t\t});\n" +
        "\t\t\t\t\tvar index = resultImages.indexOf(this);\n" +
        "\t\t\t\t\tconsole.log(\"index is \" + index);\n" +
        "\t\t\t\t\tWebViewExtends.onClickImage(JSON.stringify(imageUrl), index);\n" +
        "\t\t\t\t}\n" +
        "\t\t\t}\n" +
        "\t\t}\n" +
        "\t});\n" +
        "};\n" +
        "setImageClickListener();")
