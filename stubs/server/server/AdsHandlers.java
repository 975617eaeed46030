package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Ad endpoints: the FF ad network's ads by ad position (FY_IIS_AD_URL), from
 * stubs/server/data/ads.json. (The video ad rules are BookHandlers' /ad/getRuleList.)
 */
final class AdsHandlers {
    private AdsHandlers() {
    }

    static void register(AppServer server) throws IOException {
        Map<?, ?> ads = (Map<?, ?>) Json.parse(new String(
                Files.readAllBytes(AppServer.dataDir().toPath().resolve("ads.json")), StandardCharsets.UTF_8));
        List<Object> ff = AppServer.list(ads.get("ff"));
        server.route("/fy/iis", request -> {
            List<String> ids = Arrays.asList(request.param("adids", "").split(","));
            List<Object> found = new ArrayList<>();
            for (Object ad : ff) {
                if (ids.contains(String.valueOf(((Map<?, ?>) ad).get("adPositionId")))) {
                    found.add(ad);
                }
            }
            return found;
        });
    }

}
