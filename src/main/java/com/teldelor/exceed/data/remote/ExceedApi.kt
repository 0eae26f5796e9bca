/*
 * Declares the Retrofit endpoints for course detail, plan enrollment, organization switching and
 * Evolve package download, auth, config and state, and builds the client that serves them. Creator
 * wires one shared OkHttpClient, a Gson with a Screen adapter and lenient parsing, and RxJava 3
 * call adapters into the service. Every request first passes URLInterceptor, which forces the host
 * of Config.BASE_URL. It then passes CookieInterceptor, which attaches the stored auth cookies and
 * saves any r_auth cookies a successful response sets. Creator.gson stays null until
 * newExceedService has run.
 */
package com.teldelor.exceed.data.remote

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.data.model.ActivityDetail
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.data.offline.EvolveAuth
import com.teldelor.exceed.data.offline.EvolveConfig
import com.teldelor.exceed.data.remote.deserializer.ScreenDeserializer
import com.teldelor.exceed.data.remote.utils.LenientGsonConverterFactory
import com.teldelor.exceed.ui.main.more.OrgSwitcherItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import timber.log.Timber
import java.net.URL

interface ExceedApi {

    /**
     * The context parameter is optional, and Retrofit leaves a null query parameter out of the
     * URL.
     */
    @GET("/student/activity/{courseId}/detail")
    fun fetchCourseById(@Path("courseId") courseId: String, @Query("context") context: String?): Flowable<ActivityDetail>

    @POST("/student/plan_enrollments/add/{enrollmentId}")
    fun addToPlan(@Path("enrollmentId") enrollmentId: String): Flowable<JsonElement>

    @DELETE("/student/plan_enrollments/remove/{enrollmentId}")
    fun removeFromPlan(@Path("enrollmentId") enrollmentId: String): Flowable<JsonElement>

    @GET("/neeman/switchable_organizations.json")
    fun getSwitchableOrganizations(): Single<List<OrgSwitcherItem>>

    @Streaming
    @GET
    fun downloadEvolveZip(@Url fileUrl: String): Flowable<Response<ResponseBody>>

    @GET("/evolve/api/v1/enrollment_course_activities/auth")
    fun fetchEvolveAuth(@Query("course_id") courseId: String): Flowable<EvolveAuth>

    @GET("/uploads/resource_courses/targets/{courseId}/original/course/config.json")
    fun fetchEvolveConfig(@Path("courseId") courseId: String): Flowable<EvolveConfig>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root that the other endpoints use.
     */
    @GET("evolve/api/v1/enrollment_course_activities/{enrollment_course_activity_id}")
    fun getEvolveState(
        @Path("enrollment_course_activity_id") enrollmentCourseActivityId: String): Flowable<JsonElement>

    @PUT("evolve/api/v1/enrollment_course_activities/{enrollment_course_activity_id}")
    fun updateEvolveState(
        @Path("enrollment_course_activity_id") enrollmentCourseActivityId: String,
        @Body state: JsonElement): Flowable<JsonElement>

    object Creator {

        // The client is built once on first access and shared by every service from
        // newExceedService. Interceptors run in the order they are added, so the host is rewritten
        // before cookies are attached, and logging sees the final request.
        val httpClient: OkHttpClient by lazy {
            OkHttpClient().newBuilder()
                .addInterceptor(URLInterceptor)
                .addInterceptor(CookieInterceptor)
                .addInterceptor(newLogInterceptor())
                .build()
        }

        // Each call builds a new Retrofit service and replaces the shared gson field, which other
        // code may read afterward.
        fun newExceedService(): ExceedApi {
            gson = newGsonBuilder()
                .registerTypeAdapter(Screen::class.java, ScreenDeserializer())
                .create()

            val retrofit =
                Retrofit.Builder()
                    .baseUrl(Config.BASE_URL)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(LenientGsonConverterFactory.create(gson))
                    .callFactory(httpClient)
                    .build()
            return retrofit.create(ExceedApi::class.java)
        }

        // Level NONE makes this interceptor log nothing; raise the level here to see request and
        // response traffic.
        fun newLogInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor()
                .also { logging: HttpLoggingInterceptor ->
                    logging.level = HttpLoggingInterceptor.Level.NONE
                }
        }

        var gson: Gson? = null
        val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZ"
        // This builder is used both here and by ScreenDeserializer, which needs a Gson without its
        // own Screen adapter. setLenient accepts JSON that strict Gson parsing would reject.
        fun newGsonBuilder(): GsonBuilder = GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .setLenient()
            .addSerializationExclusionStrategy(SerializationExclusionStrategy())
            .addDeserializationExclusionStrategy(DeSerializationExclusionStrategy())

        // Fields with no @Expose annotation are still written. Only a field marked
        // @Expose(serialize = false) is left out of the JSON output.
        class SerializationExclusionStrategy : ExclusionStrategy {

            override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
                val annotation = fieldAttributes.getAnnotation(Expose::class.java)
                return annotation != null && !annotation.serialize
            }

            override fun shouldSkipClass(aClass: Class<*>): Boolean {
                return false
            }
        }

        // This mirrors the serialization rule for reading: only a field marked @Expose(deserialize
        // = false) is skipped when JSON is read.
        class DeSerializationExclusionStrategy : ExclusionStrategy {
            override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
                val annotation = fieldAttributes.getAnnotation(Expose::class.java)
                return annotation != null && !annotation.deserialize
            }

            override fun shouldSkipClass(aClass: Class<*>): Boolean {
                return false
            }
        }
    }

    object URLInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            with(chain) {

                val request = request()

                // Only the host changes; the scheme, port, path and query of the request stay as
                // they were. BASE_URL is parsed again on every request.
                val host = URL(Config.BASE_URL).host
                val newUrl = request.url.newBuilder().host(host).build()
                val newRequest = request.newBuilder().url(newUrl).build()

                return proceed(newRequest)
            }
        }
    }

    object CookieInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            var request = chain.request()

            // Tokens are read from the data manager on each request, so a stored update takes
            // effect on the next call.
            val authToken = ExceedApp.get().component.dataManager().authToken
            val rAuthTokens = ExceedApp.get().component.dataManager().rAuthTokens

            // With an empty authToken no Cookie header is set, even if r_auth tokens are stored.
            if (authToken.isNotEmpty()) {
               val cookies = authToken + if (rAuthTokens.isNotEmpty()) "; $rAuthTokens" else {""}
                request = request.newBuilder()
                    .header("Cookie", cookies)
                    .build()
            }

            val response = chain.proceed(request)

            // Collect r_auth cookies from successful responses and store them for later requests
            if (response.isSuccessful) {
                // Each set-cookie header is split at semicolons, so attribute parts such as Path
                // are checked as well. Any part containing r_auth is kept.
                val cookiesHeaders = response.headers("set-cookie")
                var r_auth_tokens = ""
                cookiesHeaders.forEach {
                    it.split(";").forEach { cookie ->
                        if (cookie.contains("r_auth")) {
                            // Matches are joined with "; " in the order they are seen.
                            r_auth_tokens = "$r_auth_tokens; $cookie"
                            Timber.d("OFFLINE: r_auth found")
                        }
                    }
                }
                // The tokens are stored only when at least one r_auth part was found, so a
                // response without one keeps the previous tokens. A found set replaces the stored
                // value rather than adding to it.
                if (r_auth_tokens.isNotEmpty()) {
                    ExceedApp.get().component.dataManager().rAuthTokens = r_auth_tokens
                }
            }
            return response
        }
    }

}
