/*
 * Video decoder input buffer that also carries optional colour information for the sample.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.video.ColorInfo;

public class VideoInputBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {

  @Nullable public ColorInfo colorInfo;

  public VideoInputBuffer() {
    super(2);
  }

}
