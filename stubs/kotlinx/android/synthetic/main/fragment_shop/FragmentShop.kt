/*
 * Stand-in for the synthetic view properties that the kotlin-android-extensions Gradle plugin makes
 * for layout fragment_shop (Maven has no such compiler plugin): each property looks its view up by id
 * in the fragment's view, and is null while the fragment has no view. Like the plugin's, the value
 * has the Java (platform) type, so callers may test it for null and then use it.
 */
package kotlinx.android.synthetic.main.fragment_shop

import android.support.v4.app.Fragment
import android.webkit.WebView
import app.zc.com.shop.R
import java.util.concurrent.atomic.AtomicReference

val Fragment.shopWebView
    get() = AtomicReference<WebView>(view?.findViewById(R.id.shopWebView)).get()
