package app.image;

/**
 * The crop engine of the video picker's selection: the same system crop as CropEngine
 * (PictureSelector crops only the images of a selection).
 */
public class ImageCropEngine extends CropEngine {
}
