// Stand-in for com.google.webviewlocalserver (not served by Maven Central): answers a WebView's intercepted requests from registered handlers, app assets and local folders.
package com.google.webviewlocalserver;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebViewLocalServer {
    private static final String TAG = "WebViewLocalServer";

    /** Makes the response body for a request its route matched. */
    public abstract static class PathHandler {
        private final String mimeType;
        private final String encoding;
        private final int statusCode;
        private final String reasonPhrase;
        private final Map<String, String> responseHeaders;

        public PathHandler(String mimeType, String encoding, String charset, int statusCode,
                           String reasonPhrase, Map<String, String> responseHeaders) {
            this.mimeType = mimeType;
            this.encoding = encoding != null ? encoding : charset;
            this.statusCode = statusCode;
            this.reasonPhrase = reasonPhrase;
            this.responseHeaders = responseHeaders;
        }

        /** The body, or null when there is nothing to serve. */
        public abstract InputStream handle(Uri url);
    }

    /** Opens the files handlers serve; null when one can't be read. */
    public static class ProtocolHandler {
        private final Context context;

        ProtocolHandler(Context context) {
            this.context = context;
        }

        public InputStream openAsset(String path) {
            try {
                return context.getAssets().open(path);
            } catch (IOException e) {
                Log.w(TAG, "No asset " + path);
                return null;
            }
        }

        public InputStream openFile(String path) {
            try {
                return new FileInputStream(path);
            } catch (IOException e) {
                Log.w(TAG, "No file " + path);
                return null;
            }
        }

        public InputStream readContent(String content) {
            return new ByteArrayInputStream((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static class Route {
        final Uri pattern;
        final PathHandler handler;

        Route(Uri pattern, PathHandler handler) {
            this.pattern = pattern;
            this.handler = handler;
        }

        /**
         * Scheme and host must be equal; in the path "*" stands for one segment and a final "**"
         * for the rest. Queries are not compared.
         */
        boolean matches(Uri url) {
            if (!pattern.getScheme().equalsIgnoreCase(String.valueOf(url.getScheme()))
                    || !pattern.getAuthority().equalsIgnoreCase(String.valueOf(url.getAuthority()))) {
                return false;
            }
            List<String> want = pattern.getPathSegments();
            List<String> got = url.getPathSegments();
            for (int i = 0; i < want.size(); i++) {
                if (want.get(i).equals("**")) return true;
                if (i >= got.size() || !(want.get(i).equals("*") || want.get(i).equals(got.get(i)))) return false;
            }
            return want.size() == got.size();
        }
    }

    private final ProtocolHandler protocolHandler;
    private final List<Route> routes = new ArrayList<>();

    public WebViewLocalServer(Context context) {
        protocolHandler = new ProtocolHandler(context);
    }

    public ProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }

    /** Routes requests matching uri to handler; the earliest registered route wins. */
    public void register(Uri uri, PathHandler handler) {
        routes.add(new Route(uri, handler));
    }

    /** Serves the files under dir for the URLs under domain + virtualPath, over http and/or https. */
    public void hostFiles(String domain, final String dir, final String virtualPath, boolean http, boolean https) {
        PathHandler handler = new PathHandler(null, null, null, 200, "OK", null) {
            @Override
            public InputStream handle(Uri url) {
                return protocolHandler.openFile(dir + url.getPath().substring(virtualPath.length()));
            }
        };
        if (http) register(Uri.parse("http://" + domain + virtualPath + "/**"), handler);
        if (https) register(Uri.parse("https://" + domain + virtualPath + "/**"), handler);
    }

    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return shouldInterceptRequest(request.getUrl());
    }

    /** The matching route's response, or null to let the WebView load the URL itself. */
    public WebResourceResponse shouldInterceptRequest(Uri url) {
        for (Route route : routes) {
            if (!route.matches(url)) continue;
            InputStream body = route.handler.handle(url);
            if (body == null) return null;
            PathHandler h = route.handler;
            String mimeType = h.mimeType != null ? h.mimeType : mimeTypeOf(url.getPath(), h.responseHeaders);
            return new WebResourceResponse(mimeType, h.encoding, h.statusCode, h.reasonPhrase, h.responseHeaders, body);
        }
        return null;
    }

    /** By the path's extension (fonts included), else the handler's content-type header. */
    private static String mimeTypeOf(String path, Map<String, String> headers) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        if (type == null && path != null && path.matches(".*\\.(ttf|otf|woff2?)")) {
            type = "font/" + path.substring(path.lastIndexOf('.') + 1);
        }
        if (type == null && headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase("content-type")) type = header.getValue().split(";")[0].trim();
            }
        }
        return type;
    }
}
