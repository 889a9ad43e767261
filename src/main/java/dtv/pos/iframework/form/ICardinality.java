package dtv.pos.iframework.form;

/**
 * How many values a field takes.
 */
public interface ICardinality {

    /** The field may be left empty. */
    ICardinality OPTIONAL = new ICardinality() {
        @Override
        public String toString() {
            return "OPTIONAL";
        }
    };
}
