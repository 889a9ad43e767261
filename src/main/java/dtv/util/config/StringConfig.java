package dtv.util.config;

/**
 * A configuration element holding text (<code>dtype="String"</code>, also used for Boolean and Decimal values).
 */
public class StringConfig extends AbstractValueConfig {

    private static final long serialVersionUID = 1L;
}
