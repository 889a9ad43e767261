package dtv.util.config;

/**
 * A configuration element holding an integer (<code>dtype="Integer"</code>).
 */
public class IntegerConfig extends AbstractValueConfig {

    private static final long serialVersionUID = 1L;

    /**
     * @return the integer
     * @throws NumberFormatException if the text is not an integer
     */
    public int getInteger() {
        return Integer.parseInt(toString().trim());
    }
}
