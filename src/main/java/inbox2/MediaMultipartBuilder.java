/*
 * Builds, when called, the multipart body for a media upload: one part named "file[]" per image
 * file, emitted as a single-value Observable. Scaled image paths are used when present, and the
 * original paths otherwise.
 */
package inbox2;

import rx.Observable;
import rx.functions.Func0;
import java.io.File;
import java.util.List;

import mediaupload.MediaUploadParams;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;


public final class MediaMultipartBuilder implements Func0<Observable<MultipartTypedOutput>> {

    public final InboxApiRepository repository;
    public final MediaUploadParams params;

    public MediaMultipartBuilder(InboxApiRepository repository, MediaUploadParams params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public Observable<MultipartTypedOutput> call() {
        repository.getClass();
        MediaUploadParams uploadParams = params;

        {
            List<String> keyList = uploadParams.scaledImagePaths;
            // Only a null scaled list falls back to the originals. An empty scaled list is used as
            // it is and gives a body with no parts.
            if (keyList == null) {
                keyList = uploadParams.imagePaths;
            }

            MultipartTypedOutput out = new MultipartTypedOutput();
            for (String path : keyList) {
                File file = new File(path);
                TypedFile typedFile =  new TypedFile("image/*", file);
                out.addPart("file[]", typedFile);
            }

            return Observable.just(out);
        }
    }
}
