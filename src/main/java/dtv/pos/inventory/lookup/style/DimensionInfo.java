/*
 * Mutable holder pairing a dimension name with its value and an integer sequence, set and read
 * through matching accessors; nothing is validated, and the sequence stays zero until set.
 */
package dtv.pos.inventory.lookup.style;

/**
 * Holds a dimension, its value and its sequence.
 *
 */
public class DimensionInfo {

    private String _dimension;
    private String _value;
    private int    _sequence;
    
    public String getDimension() {
        return _dimension;
    }
    
    public int getSequence() {
        return _sequence;
    }
    
    public String getValue() {
        return _value;
    }
    
    public void setDimension(String argDimension) {
        _dimension = argDimension;
    }
    
    public void setSequence(int argSequence) {
        _sequence = argSequence;
    }
    
    public void setValue(String argValue) {
        _value = argValue;
    }
    
}
