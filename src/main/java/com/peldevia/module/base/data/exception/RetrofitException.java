/*
 * Represents one failed request as an unchecked exception tagged with a Kind. It is built only
 * through the five static factories, each filling just the fields its kind needs and leaving the
 * rest null. SERVER exceptions hold the server's ResponseBean, HTTP exceptions hold the Retrofit
 * response and instance so parseBody can decode the error body, and the other kinds wrap a cause.
 * ErrorMessages and ResponseObserver branch on the Kind and on the stored bean.
 */
package com.peldevia.module.base.data.exception;

import com.google.gson.Gson;
import com.peldevia.common.text.ContextUtils;
import com.peldevia.module.base.data.model.ResponseBean;
import com.peldevia.module.base.data.net.ApiConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 *  网络请求异常
 *  错误信息分类：
 * 1.系统的 connection abort,unknown host等
 * 2.http异常，404,500等
 * 3.服务器端错误相关（session过期等）
 *
 */

public class RetrofitException extends RuntimeException {

    public static RetrofitException fromHttp(String url, Response response, Retrofit retrofit) {
        // A 500 response whose reason is "Internal Server Error" gives the message "500 Internal
        // Server Error".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit, null);
    }

    public static RetrofitException fromNetwork(IOException exception) {
        // The IOException's message is read once here, so an overridden getMessage on it, as in
        // NetworkIOException, decides the text this exception carries.
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null, null);
    }

    public static RetrofitException fromServer(ResponseBean serverError) {
        // serverError must be non-null because its message is read here; that same text is what
        // ErrorMessages later shows for the SERVER kind.
        return new RetrofitException(serverError.getMsg(), null, null, Kind.SERVER, null, null, serverError);
    }

    public static RetrofitException fromUnexpected(Throwable throwable) {
        return new RetrofitException(throwable.getMessage(), null, null, Kind.UNEXPECTED, throwable, null, null);
    }

    public static RetrofitException fromDataParse(Throwable throwable) {
        return new RetrofitException(throwable.getMessage(), null, null, Kind.DATA_PARSE, throwable, null, null);
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    public enum Kind {
        /**
         * An {@link IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * A non-200 HTTP status code was received from the server.
         */
        HTTP,

        /**
         * 服务器返回一个有message的错误，
         * 一般的业务错误就用这个
         */
        SERVER,

        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED,

        /**
         * 解析返回数据时出现异常
         */
        DATA_PARSE

    }

    private final ResponseBean serverError;

    public ResponseBean getServerError() {
        return serverError;
    }



    public Kind getKind() {
        return kind;
    }


    public boolean isSessionExpired(){
        // True only when a bean is stored and its status is -2; the NETWORK, HTTP, UNEXPECTED and
        // DATA_PARSE factories store no bean, so exceptions from them always give false.
        if(serverError!=null&& serverError.getStatus()==-2){
            return true;
        }
        return false;
    }
    /**
     * 获取服务器知道的错误，如果不是服务器错误(即.getKind()!=SERVER)或者是未知错误，
     * 回返回null
     */
    public ResponseBean getKnownServerError() {
        // The bean is returned only when the kind is SERVER and its status is in
        // ApiConfig.successCodes; while that set is empty every call gives null, and
        // ResponseObserver then treats the error as a technical one.
        if(kind==Kind.SERVER&& serverError!=null ){

            int status= serverError.getStatus();
            if (ApiConfig.successCodes.contains(status)){
                return serverError;
            }
        }
        return null;
    }

    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception,
                      Retrofit retrofit, ResponseBean serverBean) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
        this.serverError=serverBean;
        ContextUtils.init();

    }

    /**
     * Parsed information about the non-200 response.
     * <p/>
     * 将错误数据解析到指定的类型
     *
     * @throws IOException 转换错误体失败时
     */
    public <T> T parseBody(Class<T> clazz) throws IOException {
        // Without an HTTP error body the data comes from the server bean: its result is written to
        // JSON with Gson and read back as clazz, converting whatever type the result holds into
        // the requested class.
        if (response == null || response.errorBody() == null) {
            // 从serverBean中获取
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(serverError.getResult()), clazz);

        }
        // Otherwise the converter registered on the Retrofit instance for clazz decodes the raw
        // error body; a failed conversion throws IOException.
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(clazz, new Annotation[0]);
        return converter.convert(response.errorBody());
    }
}
