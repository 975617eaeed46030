/*
 * Stand-in for the GroMore mediation's custom networks (ADN), which the real SDK reads from its
 * platform's configuration: custom_networks.properties names each network's adapter classes, app id
 * and key, and the code ids that a network serves with its own slot id. A network's init adapter is
 * made and initialised on its first request; each request makes its own load adapter.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

final class CustomNetworks {
    private static final Properties CONFIG = new Properties();
    private static final Set<String> STARTED = new HashSet<>();

    static {
        try (InputStream in = CustomNetworks.class.getResourceAsStream("custom_networks.properties")) {
            CONFIG.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private CustomNetworks() {
    }

    /** The network and its slot id that serve a code id ("ff", "45659"), or null for the mediation's own. */
    static String[] slot(String codeId) {
        String slot = codeId == null ? null : CONFIG.getProperty("code." + codeId);
        return slot == null ? null : slot.split(":", 2);
    }

    /** A new adapter of the network for this kind of ad ("splash", "feed"), its network initialised first. */
    static <T> T adapter(Context context, String network, String kind) {
        try {
            synchronized (STARTED) {
                if (STARTED.add(network)) {
                    MediationCustomInitLoader init = (MediationCustomInitLoader) Class.forName(
                            CONFIG.getProperty(network + ".init")).getDeclaredConstructor().newInstance();
                    init.initializeADN(context, new MediationCustomInitConfig(CONFIG.getProperty(network + ".appId"),
                            CONFIG.getProperty(network + ".appKey")), new HashMap<>());
                }
            }
            @SuppressWarnings("unchecked")
            T adapter = (T) Class.forName(CONFIG.getProperty(network + "." + kind)).getDeclaredConstructor().newInstance();
            return adapter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("custom network " + network + ": " + kind, e);
        }
    }
}
