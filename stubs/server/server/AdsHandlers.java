package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * Ad endpoints: the FF ad network's ads by ad position (FY_IIS_AD_URL), from
 * stubs/server/data/ads.json (a splash's picture is a cover image of this server). (The ad rules
 * are BookHandlers' /ad/getRuleList, with the sources that ads.json's "rules" name for a site.)
 */
final class AdsHandlers {
    /** The ad sources of a site, in their order, where ads.json names them. */
    private static Map<?, ?> rules = Collections.emptyMap();

    private AdsHandlers() {
    }

    /** The sources a site's ads load from: ads.json's, else GroMore, GDT and Kuaishou. */
    static List<Object> sources(String adSite) {
        Object named = rules.get(adSite);
        return named != null ? AppServer.list(named) : Arrays.asList("gromore", "gdt", "kuaishou");
    }

    static void register(AppServer server) throws IOException {
        Map<?, ?> ads = (Map<?, ?>) Json.parse(new String(
                Files.readAllBytes(AppServer.dataDir().toPath().resolve("ads.json")), StandardCharsets.UTF_8));
        List<Object> ff = AppServer.list(ads.get("ff"));
        rules = (Map<?, ?>) ads.get("rules");
        server.route("/fy/iis", request -> {
            List<String> ids = Arrays.asList(request.param("adids", "").split(","));
            List<Object> found = new ArrayList<>();
            for (Object ad : ff) {
                if (ids.contains(String.valueOf(((Map<?, ?>) ad).get("adPositionId")))) {
                    // a splash's picture on this server, by the address the app asked at
                    Map<Object, Object> copy = new LinkedHashMap<>((Map<?, ?>) ad);
                    copy.computeIfPresent("detailImage", (k, path) -> "http://" + request.header("Host") + path);
                    // and a feed ad's big picture, likewise
                    List<Object> materials = new ArrayList<>();
                    for (Object material : AppServer.list(copy.get("adMaterials"))) {
                        Map<Object, Object> picture = new LinkedHashMap<>((Map<?, ?>) material);
                        picture.computeIfPresent("imageURL", (k, path) -> "http://" + request.header("Host") + path);
                        materials.add(picture);
                    }
                    copy.put("adMaterials", materials);
                    found.add(copy);
                }
            }
            return found;
        });
    }

}
