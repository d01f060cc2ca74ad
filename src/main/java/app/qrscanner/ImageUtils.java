/*
 * Converts an NV21 camera frame into a BoofCV grayscale image and applies one transform to it.
 * denoise and binarize apply a 3-pixel median blur, and stretchContrast rotates the image by 20
 * degrees.
 */
package app.qrscanner;

import boofcv.struct.image.GrayU8;

public class ImageUtils {

    public static byte[] denoise(byte[] frame, int width, int height) {

        GrayU8 gray = boofcv.core.encoding.ConvertNV21.nv21ToGray(frame, width, height, (GrayU8) null);
        final GrayU8 output = new GrayU8(width, height);

        boofcv.factory.filter.blur.FactoryBlurFilter.median(gray.getImageType(), 3).process(gray, output);
        // Returns only the grayscale bytes, width*height long, with no chroma plane.
        return output.data;
    }

    public static GrayU8 binarize(byte[] frame, int width, int height){
        GrayU8 gray = boofcv.core.encoding.ConvertNV21.nv21ToGray(frame, width, height, (GrayU8) null);
        final GrayU8 output = new GrayU8(width, height);

        boofcv.alg.filter.blur.BlurImageOps.median(gray, output, 3, null);

        return output;
    }

    public static byte[] stretchContrast(byte[] frame, int width, int height){
        GrayU8 gray = boofcv.core.encoding.ConvertNV21.nv21ToGray(frame, width, height, (GrayU8) null);
        GrayU8 output = new GrayU8(width, height);

        boofcv.abst.distort.FDistort contrast = new boofcv.abst.distort.FDistort(gray, output);
        contrast.rotate(20.0);
        // Pixels rotated in from outside the frame are filled with white (255), and the output
        // keeps the input's width and height.
        contrast.border(255.0);
        contrast.apply();

        return output.data;
    }

}
