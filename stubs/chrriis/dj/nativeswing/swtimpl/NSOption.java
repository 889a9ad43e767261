/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl), which no registry serves: only the members this
 * program calls.
 */
package chrriis.dj.nativeswing.swtimpl;

/**
 * An option of a native component.
 */
public class NSOption {

    private final String name_;

    NSOption(String argName) {
        name_ = argName;
    }

    @Override
    public String toString() {
        return name_;
    }
}
