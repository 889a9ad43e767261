package dtv.util.config;

import java.io.Serializable;

/**
 * A value read from a feature configuration file by a {@link ConfigHelper}: an element and what it holds. The
 * <code>toString()</code> of a simple value is its text.
 */
public interface IConfigObject extends Serializable {
}
