package device;

import java.util.Locale;

/** Device brand and maker names in the one spelling the task SDK's server groups them by. */
public class BrandNames {
    public static String normalizeBrand(String brand) {
        return brand == null ? "" : brand.trim().toLowerCase(Locale.ROOT);
    }

    public static String normalizeManufacturer(String manufacturer) {
        String brand = normalizeBrand(manufacturer);
        return brand.equals("redmi") || brand.equals("poco") ? "xiaomi" : brand.equals("honor") ? "huawei" : brand;
    }
}
