/*
 * Shows a payment page in a WebView by POSTing the "uobInfo" argument map, form-encoded, to the
 * "url" argument, then reports the outcome to the host activity. The page ends the flow through
 * the JavaScript object retrievePaymentstatus, where success gives 1 and fail gives 0, or by
 * loading a URL containing "cancel", which gives -1 like the back button. Every path goes through
 * finishPayActivity.
 */
package com.sg.ixrebex.ui;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sg.ixrebex.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class SSPayFragment extends Fragment {
    private final static String TAG = "SSPayFragment";

    private Map mUobInfo;
    private String mUrl;
    private WebView mWebView;
    private boolean mIsWebViewAvailable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get args
        mUrl = getArguments().getString("url");
        // A missing arguments bundle fails here, and a null uobInfo map fails later in the entry
        // loop of onCreateView.
        mUobInfo = (Map) getArguments().getSerializable("uobInfo");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //release old webview
        if(mWebView != null){
            mWebView.destroy();
        }

        //generate views
        View view = inflater.inflate(R.layout.fragment_ss_pay, container, false);
        view.findViewById(R.id.back_button).setOnClickListener(v -> finishPayActivity(-1));

        //parse uob info
        Map infoData = mUobInfo;
        StringBuilder uobInfoText = new StringBuilder();

        // Builds a form-urlencoded body in the map's iteration order: each value is URL-encoded as
        // UTF-8, with null sent as empty, while keys are appended unencoded and every pair ends
        // with &, so {a=1, b=x y} gives "a=1&b=x+y&".
        try{
            //url-encode the values
            for (Object o : infoData.entrySet()) {
                Map.Entry entry = (Map.Entry) o;

                uobInfoText.append(entry.getKey()).append("=").append(
                        URLEncoder.encode(
                                entry.getValue() == null ? "" : (entry.getValue() instanceof String ? (String)entry.getValue() : entry.getValue().toString())
                                , "utf-8"
                        )).append("&");

            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }


        WebView webview = view.findViewById(R.id.webview);
        // add javascript callback
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(this, "retrievePaymentstatus");

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "cancel" anywhere, including in its query, counts as a
                // cancel, and returning true keeps the WebView from loading it.
                if(url.contains("cancel")){
                    finishPayActivity(-1);
                    return true;
                }


                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // using post
        webview.postUrl(mUrl, uobInfoText.toString().getBytes());

        mWebView = webview;
        mIsWebViewAvailable = true;

        return view;
    }

    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView itself lives until onDestroy; this flag only hides it from getWebView once
        // the view hierarchy is gone.
        mIsWebViewAvailable = false;

        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        if(mWebView != null){
            mWebView.destroy();
            mWebView = null;
        }

        mUrl = null;
        mUobInfo = null;

        super.onDestroy();
    }



    public WebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    /**
     * The activity result code is always RESULT_OK, so callers must read the "result" extra to
     * learn the outcome.
     */
    private void finishPayActivity(int result){
        Intent retIntent = new Intent();
        retIntent.putExtra("result", result);
        getActivity().setResult(RESULT_OK, retIntent);
        getActivity().finish();
    }


    /**
     * WebView invokes JavaScript interface methods on a background thread, so finishing is posted
     * to the UI thread.
     */
    @JavascriptInterface
    public void success() {
        final FragmentActivity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "pay success");
                finishPayActivity(1);
            }
        });
    }

    @JavascriptInterface
    public void fail(){
        final FragmentActivity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            finishPayActivity(0);
        }
        });
    }


}
