package dtv.pos.common;

import java.util.Arrays;

/**
 * The name of a system setting: the path of its element in the settings file below the root element (which stands
 * for the file itself), the element names joined by <code>---</code>. <code>&lt;SystemConfig&gt;&lt;Store&gt;&lt;Tender&gt;&lt;AllowX&gt;</code>
 * is the setting <code>Store---Tender---AllowX</code>, the name its metadata key <code>_Store---Tender---AllowX</code>
 * gets once converted.
 */
public class SysConfigKey {

    /** The text between two element names. */
    public static final String SEPARATOR = "---";

    private final String[] elementPath_;

    /**
     * Constructor.
     *
     * @param argElementPath the element names, from the document's root element to the setting's element
     */
    public SysConfigKey(String[] argElementPath) {
        elementPath_ = argElementPath.clone();
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object argOther) {
        return (argOther instanceof SysConfigKey) && Arrays.equals(elementPath_, ((SysConfigKey) argOther).elementPath_);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return Arrays.hashCode(elementPath_);
    }

    /**
     * @return the setting's name
     */
    @Override
    public String toString() {
        return String.join(SEPARATOR, Arrays.asList(elementPath_).subList(Math.min(1, elementPath_.length), elementPath_.length));
    }
}
