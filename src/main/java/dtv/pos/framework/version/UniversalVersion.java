package dtv.pos.framework.version;

/**
 * The version of the application, made of levels: the application itself first, then the layers built on it.
 */
public class UniversalVersion {

    /**
     * One level of the version.
     */
    public static class VersionLevel {

        private final String version_;

        /**
         * Creates a version level.
         *
         * @param argVersion the version text
         */
        public VersionLevel(String argVersion) {
            version_ = argVersion;
        }

        /**
         * Returns the version text, as used in file names.
         */
        @Override
        public String toString() {
            return version_;
        }
    }
}
