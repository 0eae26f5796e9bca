/*
 * Keeps the signed-in session for the app and exposes it: the auth token, the who-am-i user, the
 * organization, the theme, content filters and recent searches. These values are stored as strings
 * through PrefsHelper, and parsed copies are cached in the private fields. Each save method nulls
 * its cache, so the next getter parses the stored text again. It also makes blocking HTTP calls
 * through fetchJson, wrapped in Rx Singles, and it switches organizations through
 * AuthApi/AuthStore. It syncs an offline course's state with the server and writes the result to
 * the Room course table.
 */
package com.teldelor.exceed.data

import android.content.Context
import android.webkit.CookieManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.teldelor.auth.data.AuthApi
import com.teldelor.auth.data.AuthStore
import com.teldelor.auth.data.model.Organization
import com.teldelor.auth.data.model.OrganizationTheme
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.data.local.PrefsHelper
import com.teldelor.exceed.data.model.ActivityDetail
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.data.model.User
import com.teldelor.exceed.data.offline.OfflineManager
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.data.remote.ExceedApi
import com.teldelor.exceed.data.remote.Utils
import com.teldelor.exceed.data.remote.deserializer.ScreenDeserializer
import com.teldelor.exceed.data.remote.utils.toAPIDate
import com.teldelor.exceed.injection.ApplicationContext
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import com.teldelor.exceed.ui.main.more.OrgSwitcherItem
import com.teldelor.exceed.utils.HttpUtils
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

@Singleton
class DataManager @Inject constructor(
        @ApplicationContext private val context: Context,
        private val prefsStore: PrefsHelper,
        private val apiService: ExceedApi) {

    /**
     * user, currentOrganization, currentTheme and currentContentFilters hold parsed copies of JSON
     * kept in prefsStore. A null value means the next getter parses the stored string again, so
     * every save and logout sets them back to null.
     */
    private var user: User? = null
    private var currentOrganization: Organization? = null
    private var currentTheme: OrganizationTheme? = null
    private var historyFilters: JSONArray? = null
    private var currentContentFilters: JSONArray? = null

    /**
     * The stored token is sent as the Cookie header by fetchJson and passed to
     * AuthApi.loginWithLaunchUrl in switchOrg.
     */
    var authToken: String
        get() = prefsStore.get(AUTH_TOKEN)
        set(token) {
            prefsStore.save(AUTH_TOKEN, token)
        }

    var rAuthTokens: String
    get() = prefsStore.get(R_AUTH_TOKEN)
    set(token) {
        prefsStore.save(R_AUTH_TOKEN, token)
    }

    var loggedInUserId: String
        get() = prefsStore.get(LOGGED_IN_USER_ID)
        set(userId) {
            prefsStore.save(LOGGED_IN_USER_ID, userId)
        }

    val sentFcmToken: String
        get() = prefsStore.get(KEY_INSTANCE_ID)

    /**
     * Returns "" when there is no logged-in user or screen. Otherwise it uses the first screen
     * marked default, then the first screen.
     */
    fun getDefaultScreenId(): String {
        val loggedInUser = loggedInUser ?: return ""
        loggedInUser.screens.firstOrNull { it.isDefault }?.let { return it.id }
        return loggedInUser.screens.firstOrNull()?.id ?: ""
    }

    fun getPostAuthUrl(): String {
        return prefsStore.get(POST_AUTH_URL)
    }

    /**
     * All three conditions must hold. The last-fetched key exists only after saveWhoAmI or
     * resetWhoAmILastFetchedTimeMillis has written it, so a token alone is not enough.
     */
    val isLoggedIn: Boolean
        get() = authToken.isNotEmpty() && !(Config.getSubDomain().isNullOrEmpty()) && prefsStore.preferences.contains(KEY_WHO_AM_I_LAST_FETCHED)

    /**
     * The in-memory caches are nulled as well as prefs. Otherwise getters would keep returning the
     * old user, organization, theme or filters after the stored values are gone. The loggedInUser
     * getter also calls this when the stored user cannot be parsed.
     */
    fun logout() {
        prefsStore.clear()
        clearCookies()
        user = null
        currentOrganization = null
        currentTheme = null
        historyFilters = null
        currentContentFilters = null
        AuthStore.appDomain = null
        OfflineManager.deleteDownloadedCourses()
        DefaultAccountDataSource(context, GsonJsonConverter).removeSession()
    }

    /**
     * Clears both persistent and session cookies in the WebView CookieManager; null callbacks mean
     * no completion notice. flush writes the cleared state to storage.
     */
    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()
    }

    fun saveSentInstanceId(instanceId: String?) {
        prefsStore.save(KEY_INSTANCE_ID, instanceId)
    }

    /**
     * Nulling the cache makes getOrganization parse this new JSON on its next call.
     */
    fun saveOrganization(orgJson: String) {
        prefsStore.save(KEY_ORGANIZATION, orgJson)
        currentOrganization = null
    }

    fun saveTheme(themeJson: String) {
        prefsStore.save(KEY_THEME, themeJson)
        currentTheme = null
    }

    /**
     * Returns the cached theme when present. Otherwise it parses the stored JSON. A parse error is
     * logged, not thrown, and leaves the cache null, so later calls try again.
     */
    fun getTheme(): OrganizationTheme? {
        if(currentTheme != null)
            return currentTheme

        try {
            currentTheme = Gson().fromJson(prefsStore.get(KEY_THEME), OrganizationTheme::class.java)
        } catch (ex: Exception) {
            Timber.e(ex, "Invalid state of organization")
        }
        return currentTheme
    }

    /**
     * Works like getTheme. A null or failed parse is not cached, so each call re-reads prefs until
     * a parse succeeds.
     */
    fun getOrganization(): Organization? {
        if(currentOrganization != null)
            return currentOrganization

        try {
            currentOrganization = Gson().fromJson(prefsStore.get(KEY_ORGANIZATION), Organization::class.java)
        } catch (ex: Exception) {
            Timber.e(ex, "Invalid state of organization")
        }
        return currentOrganization
    }

    /**
     * Clears the cached user before storing, so loggedInUser re-parses this JSON. The timestamp is
     * stored as a decimal string of epoch millis.
     */
    fun saveWhoAmI(whoAmIJson: String) {
        user = null
        prefsStore.save(KEY_WHO_AM_I, whoAmIJson)
        prefsStore.save(KEY_WHO_AM_I_LAST_FETCHED, System.currentTimeMillis().toString())
    }

    /**
     * A missing key reads as "0", giving 0L. A stored value that is not a number would make toLong
     * throw.
     */
    fun getWhoAmILastFetchedTimeMillis() = prefsStore.get(KEY_WHO_AM_I_LAST_FETCHED, "0").toLong()

    /**
     * Writes "0" rather than removing the key. The timestamp reads as 0, but isLoggedIn still sees
     * the key present.
     */
    fun resetWhoAmILastFetchedTimeMillis() {
        prefsStore.save(KEY_WHO_AM_I_LAST_FETCHED, "0")
    }

    /**
     * The badge is set on the cached User's screen object, which is looked up first in
     * moreTabScreens, then in screens. The whole user is then re-serialized through saveWhoAmI,
     * which also refreshes the last-fetched time. With no user or no matching id, nothing is
     * stored.
     */
    fun setBadgeCount(count: Int, screenId: String) {
        loggedInUser?.run {
            val screen = (moreTabScreens + screens).firstOrNull { it.id == screenId }
            if (screen != null) {
                screen.badgeCount = count
                saveWhoAmI(Gson().toJson(this))
            }
        }

    }

    /**
     * The Screen type adapter is registered so screens go through ScreenDeserializer. isDefault is
     * recomputed on every parse. For example, with screen urls "/a" and "/b" and postLoginLocation
     * "/b", only the second is default, which is what getDefaultScreenId picks.
     */
    val loggedInUser: User?
        get() {
            if (user != null)
                return user

            val json = prefsStore.get(KEY_WHO_AM_I)
            val gson = GsonBuilder().registerTypeAdapter(Screen::class.java, ScreenDeserializer()).create()
            val user = gson.fromJson(json, User::class.java)

            // A stored who-am-i that parses to null ends the whole session through logout.
            if(user == null) {
                logout()
                return null
            }

            user.screens.forEach {
                it.isDefault = it.url == user.postLoginLocation
            }
            this.user = user
            return this.user
        }

    /**
     * The topics id returns a new Screen built here and not taken from the user. Any other id is
     * searched in screens first, then in moreTabScreens, and null is returned without a logged-in
     * user.
     */
    fun getScreenById(screenId: String, screenUrl: String? = null): Screen? {
        if(screenId == CatalogActivity.TOPICS_SCREEN_ID) {
            val topicScreen = Screen()
            topicScreen.url = "/student/categories/menu"
            topicScreen.label = "Topics"
            return topicScreen
        }
        val user = loggedInUser ?: return null
        val screens = user.screens + user.moreTabScreens
        // Link screens share one id, so they are told apart by their url
        return screens.firstOrNull { (it.id == screenId && (it.id == CatalogActivity.LINKS_SCREEN_ID && it.url == screenUrl)) || (it.id == screenId && it.id != CatalogActivity.LINKS_SCREEN_ID)}
    }

    /**
     * Matches on url only, and returns false when there is no user or no more-tab screens.
     */
    fun isMoreScreen(screenUrl: String) : Boolean {
        val moreScreens = loggedInUser?.moreTabScreens ?: emptyList()
        moreScreens.forEach {
            if(it.url == screenUrl)
                return true
        }
        return false
    }

    /**
     * Downloads are enabled when any main or more-tab screen has the id "offline".
     */
    fun isDownloadEnabled(): Boolean {
        val user = loggedInUser ?: return false
        val screens = user.screens + user.moreTabScreens
        return screens.any { it.id == "offline" }
    }

    /**
     * Expects a JSON array whose elements 0 and 1 are arrays. Objects from element 1 are appended
     * to element 0, which is stored. For example, [[a,b],[c]] stores [a,b,c], and duplicates are
     * kept. Any error is printed, and the stored filters and cache stay as they were.
     */
    fun saveContentFilters(filterJson: String) {
        try {

            val convertedJson = JSONArray(filterJson)

            val allFilters = convertedJson.getJSONArray(0)
            val appliedFilters = convertedJson.getJSONArray(1)
            for (i in 0 until appliedFilters.length()) {
                allFilters.put(appliedFilters.getJSONObject(i))
            }
            prefsStore.save(KEY_CONTENT_FILTER, allFilters.toString())
            currentContentFilters = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cached after the first successful parse until saveContentFilters stores new ones. Invalid
     * JSON returns null and is retried on the next call.
     */
    fun getContentFilters(): JSONArray? {
        if (currentContentFilters != null)
            return currentContentFilters
        val json = prefsStore.get(KEY_CONTENT_FILTER)
        try {
            currentContentFilters = JSONArray(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return currentContentFilters
    }

    /**
     * Entries are joined with RECENT_SEARCHES_SEPARATOR in one string. Empty pieces are dropped,
     * so a missing or blank history gives an empty list.
     */
    fun getSearchHistory(): List<String> {
        val historyString = prefsStore.get(KEY_RECENT_SEARCHES)
        return historyString.split(RECENT_SEARCHES_SEPARATOR).filter { it.isNotEmpty() }
    }

    fun clearSearchHistory() {
        prefsStore.remove(KEY_RECENT_SEARCHES)
    }

    /**
     * Moves a repeated keyword to the front instead of duplicating it. For example, history [a, b]
     * plus b stores "b78$%a". The list has no size limit.
     */
    fun addToSearchHistory(keyword: String) {
        val history = getSearchHistory().filter {
            it != keyword
        }.toMutableList()
        history.add(0, keyword)

        val newHistory = history.joinToString(separator = RECENT_SEARCHES_SEPARATOR)
        prefsStore.save(KEY_RECENT_SEARCHES, newHistory)
    }

    fun savePostAuthUrl(url: String) {
        prefsStore.save(POST_AUTH_URL, url)
    }

    /**
     * The request runs when the Single is subscribed and on the subscriber's scheduler, since no
     * subscribeOn is applied. A non-empty "errors" array fails it with the first message.
     * Otherwise it emits the "favorited" boolean from the response.
     */
    fun doFavourite(id: String, isFavourite: Boolean): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            val url = if (isFavourite) Config.BASE_URL + "student/course_favorites/" + id + "/favorite" else Config.BASE_URL + "student/course_favorites/" + id + "/unfavorite"
            val resultJson = JsonParser().parse(fetchJson(url)).asJsonObject
            if (resultJson.has("errors")) {
                val errors = resultJson.getAsJsonArray("errors")
                if (errors.size() > 0) {
                    throw RuntimeException(errors[0].asString)
                }
            }
            resultJson["favorited"].asBoolean
        }
    }

    fun addToPlan(url: String): Single<Boolean> {
        // Sends a PUT with an empty JSON object to the given url.
        return doPlan(url, "PUT", "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    fun removeFromPlan(url: String): Single<Boolean> {
        return doPlan(url, "PUT", "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    /**
     * Emits true unless the response has "status" equal to "failed", which fails the Single. HTTP
     * error codes fail it earlier, through fetchJson.
     */
    fun doPlan(url: String, method: String, requestBody: RequestBody? = null): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            val resultJson = JsonParser().parse(fetchJson(url, method, requestBody)).asJsonObject
            if(resultJson.has("status")) {
                val status = resultJson["status"].asString
                if(status == "failed") {
                    throw RuntimeException(status)
                }
            }
            true
        }
    }

    fun getActivityById(activityId: String, context: String?): Single<ActivityDetail> {
        return Single.fromCallable { fetchActivity(activityId, context) }
    }

    /**
     * The context parameter is added only when it is non-null and non-empty. For example, id "42"
     * with context "abc" gives BASE_URL + "student/activity/42/detail?context=abc".
     */
    private fun fetchActivity(activityId: String, context: String?): ActivityDetail {
        var url = Config.BASE_URL + "student/activity/" + activityId + "/detail"
        val contextQueryParam = context?.let { if(!context.isEmpty()) "context=$context" else null }
        if(contextQueryParam != null)
        {
            url += "?$contextQueryParam"
        }

        val jsonString = fetchJson(url)
        return Gson().fromJson<ActivityDetail>(jsonString, ActivityDetail::class.java)
    }

    /**
     * Blocks on execute, so it must run off the main thread. The callers here defer it through
     * Single.fromCallable. A new client with a logging interceptor is built for every call.
     */
    private fun fetchJson(url: String, method: String = "GET", requestBody: RequestBody? = null): String? {
        val okHttpClient = HttpUtils.getOkHttpClientBuilder().addInterceptor(HttpLoggingInterceptor()).build()

        Timber.d(">>>>> Requesting: %s, %s", method, url)

        okHttpClient.newCall(okhttp3.Request.Builder()
                .header("Cookie", authToken)
                .header("Accept", "application/json")
                .header("user-agent", "Neeman-Android")
                .header("content-type", "application/x-www-form-urlencoded")
                .url(url)
                .method(method, requestBody)
                .build()).execute().use { response ->
            val code = response.code
            Timber.d("<<<<<<<< Response: %s, %s", url, code)

            // Any code that Utils rejects throws with its message, so no body is returned for
            // failed requests.
            if (!Utils.isSuccessfulResponse(code)) {
                throw RuntimeException(Utils.errorMessageForCode(code, response.message))
            }
            // use closes the response after the body is read; a missing body returns null.
            val theString = if (response.body != null){
                response.body!!.string()
            }else{
                null
            }
            Timber.d(theString)
            return theString
        }
    }


    /**
     * Builds a new Single on each access, subscribed on the io scheduler.
     */
    val switchableOrganizations: Single<List<OrgSwitcherItem>>
        get() = apiService.getSwitchableOrganizations()
                .subscribeOn(Schedulers.io())

    /**
     * The AuthApi reset and the AuthStore subdomain and domain changes happen at call time, before
     * anyone subscribes. The chain logs in with the launch url and current token, then stores the
     * token and fetches the organization. Finally it persists the token and theme, re-initializes
     * Config and resets the who-am-i timestamp.
     */
    fun switchOrg(orgItem: OrgSwitcherItem): Single<Boolean> {
        AuthApi.reset()
        AuthStore.setSubDomain(orgItem.subdomain)
        AuthStore.baseDomain = orgItem.domain
        AuthStore.appDomain = orgItem.domain

        return AuthApi.loginWithLaunchUrl(orgItem.launchUrl, authToken)
                .map {
                    AuthStore.auth.token = it
                }
                .flatMap {
                    AuthApi.fetchInfo()
                }.map {
                    AuthStore.auth.organization = it
                }
                .map {
                    val token = AuthStore.auth.token

                    // A login that left no token fails the Single with "Can't login", and the
                    // stored token is not changed.
                    if (token == null) {
                        throw RuntimeException("Can't login")
                    } else {
                        authToken = token
                    }

                    saveTheme(Gson().toJson(AuthStore.auth.organization?.theme))

                    Config.init(AuthStore.auth.subdomain, AuthStore.baseDomain)
                    resetWhoAmILastFetchedTimeMillis()

                    true
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * A null enrollmentId throws here, at call time, not through the Flowable. Local state is
     * pushed only when it is a JSON object whose _updatedAt is strictly after the remote one. For
     * equal dates, or when local is absent or not an object, the remote state is copied into
     * course.state.
     */
    fun syncEvolveCourse(course: Course): Flowable<Course> {
        Timber.d(OfflineManager.OFFLINE_TAG + " SYNC (${course.id}) work started")

        val enrollmentId = course.enrollmentId ?: throw IllegalArgumentException("enrollment id cannot be empty")
        val localState = Gson().fromJson<JsonElement?>(course.state, JsonElement::class.java)

        return apiService.getEvolveState(enrollmentId)
                .flatMap { remoteState ->
                    val shouldUpdateOnRemote = if(localState != null && localState.isJsonObject) {
                        val lastRemoteUpdatedDate = remoteState.asJsonObject["_updatedAt"].asString.toAPIDate()
                                ?: throw IllegalStateException("remote updated date cannot be empty")
                        val remoteUserId = remoteState.asJsonObject["_user"].asString

                        val lastLocalUpdatedDate = localState.asJsonObject["_updatedAt"].asString.toAPIDate()
                                ?: throw IllegalStateException("local updated date cannot be empty")
                        val localUserId = localState.asJsonObject["_user"].asString

                        // Both states must carry the same _user, otherwise the sync fails and the
                        // doOnError step records status 2.
                        if(remoteUserId != localUserId) {
                            throw IllegalStateException("Wrong User $remoteUserId $localUserId")
                        }

                        lastLocalUpdatedDate.after(lastRemoteUpdatedDate)
                    } else {
                        false
                    }

                    if(shouldUpdateOnRemote) {
                        Timber.d(OfflineManager.OFFLINE_TAG + " SYNC (${course.id}) local is newer. Pushing state...")
                        apiService.updateEvolveState(enrollmentId, localState)
                    } else {
                        Timber.d(OfflineManager.OFFLINE_TAG + " SYNC (${course.id}) remote is newer")
                        course.state = remoteState.toString()
                        Flowable.just(remoteState)
                    }
                }
                .map {
                    Timber.d(OfflineManager.OFFLINE_TAG + " SYNC (${course.id}) saving state")
                    // On success the course is stamped with the sync time and status 3 and saved.
                    // When pushing, course.state keeps the local value.
                    course.lastSynced = System.currentTimeMillis()
                    course.status = 3
                    ExceedApp.database().courseDao().update(course)
                    course
                }
                .doOnError {
                    // store with sync failed status
                    course.status = 2
                    ExceedApp.database().courseDao().update(course)
                }
    }

    /**
     * Preference keys under which PrefsHelper stores each value; the private ones are reached only
     * through the properties above.
     */
    companion object {

        val KEY_BASE_DOMAIN = "KEY_BASE_DOMAIN"
        val KEY_ORGANIZATION = "KEY_ORGANIZATION"
        val KEY_THEME = "KEY_THEME"
        val KEY_WHO_AM_I = "KEY_WHO_AM_I"
        val KEY_WHO_AM_I_LAST_FETCHED = "KEY_WHO_AM_I_LAST_FETCHED"
        val KEY_CONTENT_FILTER = "KEY_CONTENT_FILTER"
        val KEY_RECENT_SEARCHES = "KEY_RECENT_SEARCHES"
        val KEY_HISTORY_FILTER = "KEY_HISTORY_FILTER"
        val KEY_INSTANCE_ID = "KEY_INSTANCE_ID"

        private val AUTH_TOKEN = "AUTH_TOKEN"
        private val R_AUTH_TOKEN = "R_AUTH_TOKEN"
        private val LOGGED_IN_USER_ID = "LOGGED_IN_USER_ID"
        val KEY_LOGGED_IN_USER_IDS = "KEY_LOGGED_IN_USER_IDS"
        val POST_AUTH_URL = "POST_AUTH_URL"

        /**
         * Joins recent searches into one stored string, so a keyword containing this text is split
         * into several entries when read back.
         */
        val RECENT_SEARCHES_SEPARATOR = "78$%"
    }
}
