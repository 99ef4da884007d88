/*
 * Checks that the app launches into a working Capacitor bridge, under Robolectric. It first checks
 * that the generated resource ids match their names and that the launcher intent points at
 * MainActivity. It then builds that activity from the intent and checks which URL the WebView
 * loaded. Last, it asks the bridge's local server for the root page through a proxy request.
 */
package com.solrinia;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.*;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensThePageThroughTheBridge() throws Exception {
        // Registers a WebView package for the shadow to report; this must happen before the
        // activity is built below.
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        for (String id : "string/app_name mipmap/ic_launcher xml/config".split(" ")) {
            String[] name = id.split("/");
            // For example, "string/app_name" reads static field app_name of R$string, which must
            // equal the id looked up by name.
            assertEquals(id, Class.forName(pkg + ".R$" + name[0]).getField(name[1]).get(null), context.getResources().getIdentifier(id, null, pkg));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        assertEquals(pkg + ".MainActivity", intent.getComponent().getClassName());
        // Runs MainActivity through setup with the launch intent; asSubclass throws if the class
        // does not extend BridgeActivity.
        Bridge bridge = Robolectric.buildActivity(Class.forName(pkg + ".MainActivity").asSubclass(BridgeActivity.class), intent).setup().get().getBridge();
        assertEquals("http://localhost", Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // The proxy answers only getUrl; any other method returns an empty map, such as
        // getRequestHeaders.
        Object root = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("http://localhost/") : Map.of());
        // Decodes the whole response body with the platform default charset.
        String page = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) root).getData().readAllBytes());
        assertTrue(page, page.contains("<title>Solrinia") && page.contains("Capacitor"));
    }
}
