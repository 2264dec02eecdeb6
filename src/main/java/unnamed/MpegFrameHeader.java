/*
 * Decodes a 32-bit MPEG audio frame header. parseFrameLength returns just the frame length in
 * bytes. parseHeader also fills a MpegFrameHeader with version, MIME type, size, sample rate,
 * channel count, bitrate and samples per frame. Both methods apply the same checks in the same
 * order: sync bits, version, layer, bitrate index, then sample-rate index. Each failed check
 * yields -1 or false. Both then share the static sample-rate and bitrate tables, so a change to
 * one method's checks or formulas must be mirrored in the other.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class MpegFrameHeader {
	public int version;
	@Nullable
	public String mimeType;
	public int frameSize;
	public int sampleRate;
	public int channels;
	public int bitrate;
	public int samplesPerFrame;
	public static final int BUFFER_SIZE = 4096;
	/**
	 * Indexed by 3 - layer, so layer code 3 maps to index 0 and layer code 1 maps to index 2.
	 */
	private static final String[] MIME_TYPES = new String[]{"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
	/**
	 * MPEG-1 rates; version code 2 halves them and version code 0 quarters them.
	 */
	private static final int[] SAMPLE_RATES = new int[]{44100, 48000, 32000};
	/**
	 * The bitrate tables are indexed by bitrateIndex - 1, since indices 0 and 15 are rejected
	 * before lookup. This leaves the 14 entries each table holds.
	 */
	private static final int[] BITRATES_L1_V1 = new int[]{32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
	private static final int[] BITRATES_L1_V2 = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
	private static final int[] BITRATES_L2_V1 = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
	private static final int[] BITRATES_L3_V1 = new int[]{32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
	private static final int[] BITRATES_L2_L3_V2 = new int[]{8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};

	public static int parseFrameLength(int headerData) {
		// -2097152 has its top 11 bits set, so this requires all sync bits of the header to be
		// ones.
		if((headerData & -2097152) != -2097152) {
			return -1;
		} else {
			// Version code 1 is reserved and rejected. Code 3 selects the full sample rates and
			// the version-1 bitrate tables.
			int version = headerData >>> 19 & 3;
			if(version == 1) {
				return -1;
			} else {
				// Layer code 0 is reserved. Code 3 is layer I, code 2 layer II and code 1 layer
				// III.
				int layer = headerData >>> 17 & 3;
				if(layer == 0) {
					return -1;
				} else {
					int bitrateIndex = headerData >>> 12 & 15;
					if(bitrateIndex != 0 && bitrateIndex != 15) {
						int sampleRateIndex = headerData >>> 10 & 3;
						if(sampleRateIndex == 3) {
							return -1;
						} else {
							int sampleRate = SAMPLE_RATES[sampleRateIndex];
							if(version == 2) {
								sampleRate /= 2;
							} else if(version == 0) {
								sampleRate /= 4;
							}

							int padding = headerData >>> 9 & 1;
							if(layer == 3) {
								int bitrate = version == 3?BITRATES_L1_V1[bitrateIndex - 1]:BITRATES_L1_V2[bitrateIndex - 1];
								// Example: version 3, bitrate index 1 (32000) at 44100 Hz without
								// padding gives 384000 / 44100 = 8 after integer division, times 4
								// = 32 bytes.
								return (bitrate * 12 / sampleRate + padding) * 4;
							} else {
								int bitrate;
								if(version == 3) {
									if(layer == 2) {
										bitrate = BITRATES_L2_V1[bitrateIndex - 1];
									} else {
										bitrate = BITRATES_L3_V1[bitrateIndex - 1];
									}
								} else {
									bitrate = BITRATES_L2_L3_V2[bitrateIndex - 1];
								}

								// Example: version 3, layer code 1, bitrate index 9 (128000) at
								// 44100 Hz without padding gives 18432000 / 44100 = 417 bytes.
								// Other versions use 72 for layer code 1.
								return version == 3?bitrate * 144 / sampleRate + padding:(layer == 1?72:144) * bitrate / sampleRate + padding;
							}
						}
					} else {
						return -1;
					}
				}
			}
		}
	}

	/**
	 * Writes into header only when every check passes, so on false the passed object keeps its
	 * previous values.
	 */
	public static boolean parseHeader(int headerData, MpegFrameHeader header) {
		if((headerData & -2097152) != -2097152) {
			return false;
		} else {
			int version = headerData >>> 19 & 3;
			if(version == 1) {
				return false;
			} else {
				int layer = headerData >>> 17 & 3;
				if(layer == 0) {
					return false;
				} else {
					int bitrateIndex = headerData >>> 12 & 15;
					if(bitrateIndex != 0 && bitrateIndex != 15) {
						int sampleRateIndex = headerData >>> 10 & 3;
						if(sampleRateIndex == 3) {
							return false;
						} else {
							int sampleRate = SAMPLE_RATES[sampleRateIndex];
							if(version == 2) {
								sampleRate /= 2;
							} else if(version == 0) {
								sampleRate /= 4;
							}

							int padding = headerData >>> 9 & 1;
							// Defaults to 1152 and is lowered to 384 for layer I, or to 576 for
							// layer code 1 outside version 3.
							int samplesPerFrame = 1152;
							int bitrate;
							int frameSize;
							if(layer == 3) {
								bitrate = version == 3?BITRATES_L1_V1[bitrateIndex - 1]:BITRATES_L1_V2[bitrateIndex - 1];
								frameSize = (bitrate * 12 / sampleRate + padding) * 4;
								samplesPerFrame = 384;
							} else {
								if(version == 3) {
									if(layer == 2) {
										bitrate = BITRATES_L2_V1[bitrateIndex - 1];
									} else {
										bitrate = BITRATES_L3_V1[bitrateIndex - 1];
									}

									frameSize = bitrate * 144 / sampleRate + padding;
								} else {
									bitrate = BITRATES_L2_L3_V2[bitrateIndex - 1];
									samplesPerFrame = layer == 1?576:1152;
									frameSize = (layer == 1?72:144) * bitrate / sampleRate + padding;
								}
							}

							// A channel-mode field of 3 (bits 6 and 7) gives one channel. Every
							// other mode gives two.
							header.setFields(version, MIME_TYPES[3 - layer], frameSize, sampleRate, (headerData >> 6 & 3) == 3?1:2, bitrate, samplesPerFrame);
							return true;
						}
					} else {
						return false;
					}
				}
			}
		}
	}

	private void setFields(int version, String mimeType, int frameSize, int sampleRate, int channels, int bitrate, int samplesPerFrame) {
		this.version = version;
		this.mimeType = mimeType;
		this.frameSize = frameSize;
		this.sampleRate = sampleRate;
		this.channels = channels;
		this.bitrate = bitrate;
		this.samplesPerFrame = samplesPerFrame;
	}
}
