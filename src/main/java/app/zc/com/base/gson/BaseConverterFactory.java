package app.zc.com.base.gson;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory for the app API. Every response goes through
 * BaseResponseBodyConverter, which decrypts the body when needed, checks the status and parses the
 * data field. Requests need no converter: the API sends form fields and RequestBody parts only.
 */
public class BaseConverterFactory extends Converter.Factory {

    private final Gson gson;

    private BaseConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * Uses MultiTypeGSon, whose number adapters read empty values as 0.
     */
    public static BaseConverterFactory create() {
        return create(MultiTypeGSon.newGSon());
    }

    public static BaseConverterFactory create(Gson gson) {
        return new BaseConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new BaseResponseBodyConverter<>(gson, type);
    }
}
