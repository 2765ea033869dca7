/*
 * Shows a web page inside the app under a title bar, taking the title and URL from the fragment's
 * navigation arguments. The arguments are parsed lazily when onViewCreated first uses them. The
 * WebView is set up for scripts, DOM storage, zoom and no caching, and the back button goes up the
 * navigation stack.
 */
package org.tallevex.fenlelia.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.main.ViewIds;
import app.profile.ui.FragmentArgumentsProvider;
import app.profile.ui.WebViewFragmentArgs;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import org.tallevex.fenlelia.R;

import kotlin.LazyKt;

public final class WebViewFragment extends Fragment {
    public HashMap viewCache;
    /**
     * Parsed only on the first getValue(), after the fragment's arguments are set, and then reused
     * for both the title and the URL.
     */
    public final kotlin.Lazy<WebViewFragmentArgs> navArgs;

    public WebViewFragment() {
        navArgs = LazyKt.lazy(() -> WebViewFragmentArgs.fromBundle(
                new FragmentArgumentsProvider(this).invoke()));
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) findCachedViewById(ViewIds.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavHostFragment.findNavController(WebViewFragment.this).navigateUp();
            }
        });
        TextView title = (TextView) findCachedViewById(ViewIds.title);
        title.setText(navArgs.getValue().title);
        WebView webView = (WebView) findCachedViewById(ViewIds.web_view);
        // Setting a plain WebViewClient keeps clicked links loading in this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on for pages that need them. Because caching is
        // off, pages are always fetched from the network.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The URL loads only after every setting is applied, so the first page already uses them.
        webView.loadUrl(navArgs.getValue().url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // If inflation throws, null is returned; the fragment then has no view and
            // onViewCreated is not called.
            view = inflater.inflate(R.layout.fragment_web_view, container, false);
        } catch (Exception e) {}
        return view;
    }
}
