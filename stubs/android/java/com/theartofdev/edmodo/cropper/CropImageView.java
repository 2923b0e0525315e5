// A small stand-in for the image cropper library, which no registry serves: only the options the
// app names.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    /** When the crop window shows its guidelines; the stand-in shows no crop window. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** The shape the picture is cropped to. */
    public enum CropShape { RECTANGLE, OVAL }

    private CropImageView() {
    }
}
