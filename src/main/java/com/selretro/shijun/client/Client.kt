package com.selretro.shijun.client

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services and the JSON request bodies that every model sends.
 */
class Client private constructor() {

    companion object {
        @JvmField
        val INSTANCE = Client()

        /**
         * Setting: when the system property "shijun.api.url" is set (for example to the backend
         * stand-in on this machine), every base URL the models name is replaced by it.
         */
        const val API_URL_PROPERTY = "shijun.api.url"
    }

    private val gson = Gson()

    private val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    fun <T> create(baseUrl: String, service: Class<T>): T {
        return Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY) ?: baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service)
    }

    fun responseBodyFnc(params: Map<String, Any>): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params))
    }
}
