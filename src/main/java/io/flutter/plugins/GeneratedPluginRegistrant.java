/*
 * Hooks the app's plugins into one engine when registerWith runs. One plugin is added straight to
 * the engine's plugin list. The rest each get a registrar from a shared shim registry, keyed by
 * the plugin's class name, and registration follows the order of the lines.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/**
 * Registers the app's plugins on the engine; v1 plugins get a registrar each.
 */
@Keep
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        // One shim registry serves every registrarFor call below.
        ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
        k.local.push.LocalPushPlugin.registerWith(shimPluginRegistry.registrarFor("k.local.push.LocalPushPlugin"));
        // Added as an engine plugin, not through the shim.
        flutterEngine.getPlugins().add(new app.qrscanner.QrScannerPlugin());
        dalrinix.DalriNixPlugin.registerWith(shimPluginRegistry.registrarFor("dalrinix.DalriNixPlugin"));
        app.bririzo.BririZoPlugin.registerWith(shimPluginRegistry.registrarFor("app.bririzo.BririZoPlugin"));
        flutter.facebooksignin.FacebookSignInHandler.registerWith(shimPluginRegistry.registrarFor("flutter.facebooksignin.FacebookSignInHandler"));
        // This plugin's entry point is register, not registerWith.
        net.evvonex.flutter.weixinsignin.WeixinSignInPlugin.register(shimPluginRegistry.registrarFor("net.evvonex.flutter.weixinsignin.WeixinSignInPlugin"));
        app.galdania.GoogleServiceCheckerPlugin.registerWith(shimPluginRegistry.registrarFor("app.galdania.GoogleServiceCheckerPlugin"));
        flutter.backtoback.MoveTaskToBackHandler.registerWith(shimPluginRegistry.registrarFor("flutter.backtoback.MoveTaskToBackHandler"));
    }
}
