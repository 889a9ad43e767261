package dtv.pos.iframework.type;

/**
 * The key under which the point-of-sale program keeps a form model.
 *
 * @param <T> the type of the model
 */
public final class ModelKey<T> {
}
