package dtv.util.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Reading a feature configuration file: types by dtype, children handed over complete and in order, simple values
 * as their text.
 */
public class ConfigHelperTest {

    /** A parent element that records what it is given. */
    public static class Node extends AbstractParentConfig {
        private static final long serialVersionUID = 1L;
        final Map<String, IConfigObject> children_ = new LinkedHashMap<>();
        final List<String> log_ = new ArrayList<>();

        @Override
        public void setConfigObject(String argKey, IConfigObject argValue) {
            children_.put(argKey, argValue);
            log_.add(argKey + ((argValue instanceof Node) ? ((Node) argValue).log_ : "=" + argValue));
        }
    }

    @Test
    public void readsTheFileIntoConfigObjects() {
        ConfigHelper<Node> helper = new ConfigHelper<Node>() {
            @Override
            protected String getConfigFileName() {
                return "TestFeatureConfig";
            }
        };
        helper.initialize();
        Node root = helper.getRootConfig();

        assertEquals(List.of("Rule[Name=Heavy, Class=java.util.ArrayList]", "Max=12", "Enabled=true"), root.log_);
        Node rule = (Node) root.children_.get("Rule");
        assertEquals(ArrayList.class, ((ClassConfig<?>) rule.children_.get("Class")).getParamValue());
        assertEquals(12, ((IntegerConfig) root.children_.get("Max")).getInteger());
        assertEquals(true, ConfigUtils.toBoolean(root.children_.get("Enabled")));
    }
}
