package oracle.retail.xstore.util.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads what outside applications send.
 */
public final class ExternalAppUtil {

    private ExternalAppUtil() {
    }

    /**
     * @param argData parameters as <code>name=value</code> joined by <code>&amp;</code>
     * @return the values by name, in the order given; a part without <code>=</code> has the value ""
     */
    public static Map<String, String> extractParameters(String argData) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String part : argData.split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                params.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : part.substring(eq + 1));
            }
        }
        return params;
    }
}
