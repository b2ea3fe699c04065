/*
 * Builds one shared Retrofit over a single OkHttp client and hands out API services from it.
 * getApi creates the Retrofit on first use and wraps a RetrofitApi in AppRepository. getService
 * only reuses it, so it throws until getApi has been called once.
 */
package com.valdalin.machine.http

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    private var mRetrofit: Retrofit? = null

    /**
     * Each call is limited to 30 seconds per phase and overall, and HeaderInterceptor runs before
     * the logging interceptor.
     */
    private val mOkClient: OkHttpClient = run {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
        val interceptor = HttpLoggingInterceptor()
        // At level NONE the logging interceptor writes nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(interceptor)
        builder.build()

    }


    private fun initRetrofit(): RetrofitManager {
        mRetrofit = Retrofit.Builder()
            .baseUrl(HttpValue.host)
            .client(mOkClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return this
    }

    fun getApi(): AppRepository {
        if (mRetrofit == null) {
            initRetrofit()
        }
        // Each call wraps a newly created service in a new AppRepository.
        return AppRepository(mRetrofit!!.create(RetrofitApi::class.java))
    }

    fun <T> getService(serviceClass: Class<T>): T {
        if (mRetrofit == null) {
            throw UninitializedPropertyAccessException("Retrofit必须初始化")
        }
        return mRetrofit!!.create(serviceClass)
    }

}
