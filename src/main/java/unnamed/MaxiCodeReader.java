/*
 * Decodes a MaxiCode symbol that fills a clean image: decode requires the PURE_BARCODE hint,
 * samples the black matrix onto a 30 by 33 module grid via extractBits, and runs the library
 * decoder. It wraps text, raw bytes and any error correction level in a result with no corner
 * points.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

    private static final int MATRIX_WIDTH = 30;

    private static final int MATRIX_HEIGHT = 33;

    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    private static BitMatrix extractBits(BitMatrix image) throws NotFoundException {

        // The bounding box of all set pixels is taken as the symbol, so stray marks outside it
        // enlarge the box and shift every sample; an image with no set pixels gives null and
        // NotFound.
        int[] enclosingRectangle = image.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
        for (int y = 0; y < MATRIX_HEIGHT; y++) {

            // Each module is sampled at its center: for a 330 pixel tall box, row 0 reads pixel
            // row top+5 and row 1 reads top+(330+165)/33 = top+15.
            int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
            // For a 300 pixel wide box, column 0 reads left+5 on even rows and left+(150+150)/30 =
            // left+10 on odd rows.
            for (int x = 0; x < MATRIX_WIDTH; x++) {

                // odd rows are shifted by half a module
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        // Without the hint nothing is searched, so the one-argument decode, which passes null
        // hints, always throws NotFound.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix bits = extractBits(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public void reset() {

    }

}
