package dtv.util;

/**
 * Converts between byte arrays and their Base64 text.
 */
public final class Base64 {

    /**
     * Decodes Base64 text.
     *
     * @param argText the Base64 text
     * @return the decoded bytes
     * @throws IllegalArgumentException if the text is not valid Base64
     */
    public static byte[] base64ToByteArray(String argText) {
        return java.util.Base64.getDecoder().decode(argText);
    }

    /**
     * Encodes bytes as Base64 text.
     *
     * @param argBytes the bytes to encode
     * @return the Base64 text
     */
    public static String byteArrayToBase64(byte[] argBytes) {
        return java.util.Base64.getEncoder().encodeToString(argBytes);
    }

    private Base64() {
    }
}
