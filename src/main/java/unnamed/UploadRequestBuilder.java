/*
 * Builds a multipart form POST. Text params and queued file parts are gathered into one form body.
 * addFile and addBytes queue parts in call order. buildRequest then writes the non-null params,
 * followed by the queued parts, and posts them to the inherited url using the inherited request
 * builder.
 */
package unnamed;

import com.selvirel.sla.network.HttpClientManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Multipart POST: params as form fields, then the added files and byte arrays.
 */
public class UploadRequestBuilder extends BaseRequest<UploadRequestBuilder> {
    /**
     * Every uploaded part is sent as a generic binary stream, whatever the file really is.
     */
    private static final MediaType STREAM = MediaType.get("application/octet-stream");
    /**
     * Parts are kept in insertion order, and a repeated key adds one more part rather than
     * replacing the earlier one.
     */
    private final List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequestBuilder(HttpClientManager clientManager) {
        super(clientManager);
    }

    /**
     * The part's file name on the wire is file.getName(). The file is read only when the body is
     * written, not here.
     */
    public UploadRequestBuilder addFile(String key, File file) {
        parts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(STREAM, file)));
        return this;
    }

    /**
     * fileName is given by the caller, since a byte array has no name of its own.
     */
    public UploadRequestBuilder addBytes(String key, String fileName, byte[] bytes) {
        parts.add(MultipartBody.Part.createFormData(key, fileName, RequestBody.create(STREAM, bytes)));
        return this;
    }

    @Override
    protected Request buildRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Params may be null. An entry whose value is null is left out instead of being sent as an
        // empty field.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        for (MultipartBody.Part part : parts) {
            builder.addPart(part);
        }
        // HttpUrl.get throws IllegalArgumentException when url is not a valid http or https URL.
        return requestBuilder(HttpUrl.get(url)).post(builder.build()).build();
    }
}
