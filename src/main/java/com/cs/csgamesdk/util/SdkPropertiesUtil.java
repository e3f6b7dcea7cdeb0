/*
 * Reads the SDK's settings, shipped as the plain properties file assets/cs_sdk.properties. They are
 * loaded once and read as they are stored; a missing key reads as an empty string.
 */
package com.cs.csgamesdk.util;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SdkPropertiesUtil {
    private static final String FILE_NAME = "cs_sdk.properties";
    private static Properties properties;

    private static synchronized Properties load(Context context) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = context.getAssets().open(FILE_NAME)) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return properties;
    }

    public static String getSdkDecryptProperty(Context context, String key) {
        return load(context).getProperty(key, "").trim();
    }

    /**
     * Reads key, or key2 when key is empty. The flag asks for the value as stored, the only form
     * the settings have.
     */
    public static String getDataFromConfig(Context context, String key, String key2, boolean flag) {
        String value = getSdkDecryptProperty(context, key);
        return value.isEmpty() ? getSdkDecryptProperty(context, key2) : value;
    }
}
