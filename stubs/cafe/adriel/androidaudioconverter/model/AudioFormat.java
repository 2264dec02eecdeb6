package cafe.adriel.androidaudioconverter.model;

/**
 * Stand-in for the android-audio-converter library's AudioFormat, which no registry serves: the
 * target format of a conversion, with the file extension it gets.
 */
public enum AudioFormat {
    MP3("mp3");

    private final String format;

    AudioFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
