/*
 * Wires a WebView to the app: page settings, a JavaScript bridge named valdalinApp, file picking
 * and speech recording. A page asks through the bridge to start or stop recording; audio then
 * streams from the shared AudioRecorder over the shared SpeechWebSocket, and each recognition
 * result is pushed back into the page as a JS call. File choosers launched from the page keep
 * their callback in this object until the host activity forwards its result to onActivityResult.
 * setupWebView must run before either flow is used, and release tears the shared recorder and
 * socket down.
 */
package com.valdalin.machine.manager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.config.AppUrls
import app.speech.AudioRecorder
import app.speech.SpeechWebSocket
import util.AppInfoUtil
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.vm.WebFragmentViewModel
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebViewManager {
    private var fileCallback: ValueCallback<Uri>? = null
    private var filesCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Tags the chooser intent so onActivityResult can pick out its own results from others the
     * activity receives.
     */
    private val requestCode = 10019

    private val webViewClient = object : WebViewClient() {
        // Every navigation is loaded in the same WebView; returning true stops the default
        // handling from also acting on it.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onLoadResource(webView: WebView?, url: String?) {
            super.onLoadResource(webView, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    private fun syncRecordState() {
        // When the socket is ready, buffered chunks are dropped; otherwise they are handed to
        // connect.
        if (SpeechWebSocket.instance.ready) AudioRecorder.instance.clearChunks()
        else SpeechWebSocket.instance.connect(AudioRecorder.instance.getChunks(), null)
    }

    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // With no pending multi-file callback there is nobody to answer, so the result is ignored.
        val callback = filesCallback ?: return

        if (requestCode != this.requestCode) return

        var uris: Array<Uri?>? = null

        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData

            // A multi-select result fills clipData, so it takes priority: picking two files gives
            // a two-element array, while a single pick without clipData falls back to a
            // one-element array built from dataString.
            if (clipData != null) {
                uris = Array(clipData.itemCount) { index ->
                    clipData.getItemAt(index).uri
                }
            }

            if (uris == null && dataString != null) uris = arrayOf(Uri.parse(dataString))
        }
        // A cancelled or empty pick delivers null; the field is then cleared so the next chooser
        // starts fresh.
        callback.onReceiveValue(uris?.map { it!! }?.toTypedArray())
        filesCallback = null
    }

    private fun beginRecording(activity: AppCompatActivity, webView: WebView) {
        SpeechWebSocket.instance.connect(null) {
            // runOnUiThread keeps the WebView call on the main thread, wherever the connect
            // callback runs.
            activity.runOnUiThread {
                webView.loadUrl("javascript:onRecordStart()")
            }
            // The start message is sent before recording begins, and each recorded chunk goes
            // straight to the socket.
            SpeechWebSocket.instance.sendStart()
            AudioRecorder.instance.start {
                SpeechWebSocket.instance.sendBytes(it)
            }
        }
    }

    private fun finishRecordingWithDelay(webView: WebView) {
        AudioRecorder.instance.stopRecording()
        // The stop message and the state sync wait 200 ms after the recorder stops.
        webView.postDelayed({
            SpeechWebSocket.instance.sendStop()
            syncRecordState()
        }, 200)
    }

    fun setupWebView(activity: AppCompatActivity, webView: WebView, viewModel: BaseViewModel) {
        webView.webViewClient = this.webViewClient
        // 支持获取手势焦点，输入用户名、密码或其他
        webView.isClickable = true
        webView.settings.apply {
            // 设置ua
            userAgentString =
                "$userAgentString;valdalinAPP_XY/${AppInfoUtil.getVersionName(webView.context)}"
            javaScriptEnabled = true
            // 支持通过JS 打开新的窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 允许访问文件
            allowFileAccess = true

            // The later SINGLE_COLUMN assignment below overrides NARROW_COLUMNS set just before
            // it.
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)

            databaseEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(false)
            builtInZoomControls = false
            useWideViewPort = true
            setSupportMultipleWindows(false)
            setAppCacheEnabled(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            domStorageEnabled = true
            setGeolocationEnabled(true)
            setAppCacheMaxSize(Long.MAX_VALUE)

            pluginState = WebSettings.PluginState.ON_DEMAND
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webView.addJavascriptInterface(WebJSManager(viewModel, { code, msg ->
            when (code) {
                // Code 2 starts recording if the permission is held; otherwise it only requests
                // the permission (request code 1002), and no recording starts in this call. Other
                // codes are ignored.
                2 -> {
                    if (PermissionUtils.checkRecord(activity)) beginRecording(activity, webView)
                    else PermissionUtils.requestAllPermission(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 1002)
                }

                3 -> finishRecordingWithDelay(webView)

            }
        }), "valdalinApp")

        webView.webChromeClient = object : WebChromeClient() {
            // js上传文件
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // A chooser still waiting is answered with null first, so the page is not left
                // waiting on it.
                if (filesCallback != null) {
                    filesCallback!!.onReceiveValue(null)
                    filesCallback = null
                }

                filesCallback = filePathCallback
                // If no intent can be built, the callback stays stored although no picker opens.
                val intent = fileChooserParams?.createIntent()
                intent?.let {
                    activity.startActivityForResult(it, requestCode)
                }
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                super.onPermissionRequest(request)
                // Only the app's own pages get the device access they ask for; any other page is refused.
                val own = listOf(AppUrls.aboutUsUrl, AppUrls.privacyPolicyUrl).map { Uri.parse(it).host }
                if (request?.origin?.host in own) request?.grant(request.resources) else request?.deny()
            }

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                // Only a WebFragmentViewModel receives progress; postValue allows the update from
                // any thread.
                if (viewModel is WebFragmentViewModel) {
                    viewModel.progressLiveData.postValue(newProgress)
                }
            }
        }

        SpeechWebSocket.instance.setOnMessage { responseAsr ->
            // Escape the text so it stays inside the single-quoted JS string
            val escaped = responseAsr.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
            activity.runOnUiThread {
                webView.loadUrl("javascript:onAppRecordFinished('$escaped')")
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != this.requestCode) return
        // The file-chooser flow has two callback fields, one taking a single Uri and one taking an
        // array; with neither pending, the result is ignored.
        if (fileCallback == null && filesCallback == null) return
        val result: Uri? = if (intent == null || resultCode != Activity.RESULT_OK) null
        else intent.data
        // The multi-file callback wins; the single-Uri callback only gets intent.data, or null on
        // cancel.
        if (filesCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent)
        } else if (fileCallback != null) {
            fileCallback?.onReceiveValue(result)
            fileCallback = null
        }
    }

    fun release() {
        // Both are shared singletons, so this affects every user of the recorder and socket.
        SpeechWebSocket.instance.release()
        AudioRecorder.instance.reset()
    }
}
