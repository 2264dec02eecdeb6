package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stands for the device-frame library's text hardware version (no registry serves the library): the
 * version text in UTF-8 (at most 255 bytes), under type 1, the stand-in's own code for text.
 */
public class TextHardwareProfile extends HardwareProfile {
    public static final byte TYPE_TEXT = 1;
    private final String text;

    public TextHardwareProfile(String text) {
        this.text = text;
    }

    @Override
    public void prepare() {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 255) {
            throw new IllegalArgumentException("hardware version longer than 255 bytes");
        }
        type = TYPE_TEXT;
        value = bytes;
        length = (byte) bytes.length;
    }
}
