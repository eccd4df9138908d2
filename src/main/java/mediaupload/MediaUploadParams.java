/*
 * Value holder pairing the picked image paths of one reply with the optional paths of their scaled
 * copies, both set once.
 */
package mediaupload;

import java.util.List;

/**
 * The images of one reply: the picked paths, and the paths of their scaled copies (null when the
 * pictures are sent as picked).
 */
public final class MediaUploadParams {
    public final List<String> imagePaths;
    public final List<String> scaledImagePaths;

    public MediaUploadParams(List<String> imagePaths, List<String> scaledImagePaths) {
        this.imagePaths = imagePaths;
        this.scaledImagePaths = scaledImagePaths;
    }
}
