/*
 * Stand-in for the synthetic view properties that the kotlin-android-extensions Gradle plugin makes
 * for layout activity_web (Maven has no such compiler plugin): each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.webkit.WebView
import app.zc.com.web.R

val Activity.webWebView: WebView
    get() = findViewById(R.id.webWebView)
