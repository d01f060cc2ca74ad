/*
 * Runs ZXing's QR detector and decoder step by step on one binary bitmap and keeps the bitmap, the
 * finder points, the decoded Result and the simple class name of any exception. A failed decode is
 * recorded rather than thrown, so callers test result for null. toJpeg renders the bitmap's black
 * matrix as a black-and-white JPEG, and toString summarizes the outcome for logging.
 */
package app.qrscanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

public class ZxingResult {
    com.google.zxing.BinaryBitmap bitmap;
    /**
     * Simple class name of the exception that ended decode, or null on success.
     */
    String errorName;
    /**
     * Null when detection failed; set before decoding starts, so the points are kept even if
     * decoding then fails.
     */
    ResultPoint[] points;
    Result result;

    public ZxingResult(com.google.zxing.BinaryBitmap bitmap, String errorName, ResultPoint[] points, Result result){
        this.bitmap = bitmap;
        this.errorName = errorName;
        this.points = points;
        this.result = result;
    }

    public static ZxingResult decode(com.google.zxing.BinaryBitmap bitmap, Map<com.google.zxing.DecodeHintType, ?> hints){
        Result result = null;
        ResultPoint[] points = null;
        String errorName = null;

        try {
            // Detection runs first and its points are saved before decoding, so they survive a
            // decode failure.
            com.google.zxing.common.DetectorResult detectorResult = new com.google.zxing.qrcode.detector.Detector(bitmap.getBlackMatrix()).detect(hints);
            points = detectorResult.getPoints();
            com.google.zxing.common.DecoderResult decoded = new com.google.zxing.qrcode.decoder.Decoder().decode(detectorResult.getBits(), hints);

            // For a code that was read mirrored, the decoder's metadata corrects the points before
            // they go into the Result.
            if (decoded.getOther() instanceof com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData) {
                ((com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData) decoded.getOther()).applyMirroredCorrection(points);
            }

            result = new Result(decoded.getText(), decoded.getRawBytes(), points, com.google.zxing.BarcodeFormat.QR_CODE);
            List<byte[]> byteSegments = decoded.getByteSegments();

            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }

            String ecLevel = decoded.getECLevel();

            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }

            // Structured-append sequence and parity are added only when the code is part of such a
            // sequence.
            if (decoded.hasStructuredAppend()) {
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoded.getStructuredAppendSequenceNumber());
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoded.getStructuredAppendParity());
            }
       }
        catch (Exception decodeError) {
            // Any exception, such as ZXing's not-found, checksum or format errors, ends the
            // attempt and leaves result null.
            errorName = decodeError.getClass().getSimpleName();
        }

        return new ZxingResult(bitmap, errorName, points, result);
    }

    public byte[] toJpeg() {
        int w, h;

        try {
            // The black matrix is read again from the bitmap; any exception while building the
            // image returns null.
            com.google.zxing.common.BitMatrix matrix = bitmap.getBlackMatrix();
            w = matrix.getWidth();
            h = matrix.getHeight();

            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                int offset = y * w;

                for (int x = 0; x < w; x++) {
                    // Set bits become opaque black and clear bits opaque white, stored row by row
                    // to match setPixels with a stride of w.
                    pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, w, 0, 0, w, h);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // JPEG quality 80 on the 0 to 100 scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            byte[] byteArray = outputStream.toByteArray();
            return byteArray;
        }
        catch (Exception err){
            return null;
        }
    }

    @Override
    public String toString() {
        // Shows only the point count (0 when points is null) and the decoded text, or null when
        // decoding failed.
        return String.format("[ZXingDetection]: {error:%s, points:%s, result:%s}", errorName, points != null ? points.length : 0, result == null ? null : result.getText());
    }
}
