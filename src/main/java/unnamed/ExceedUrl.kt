/*
 * Classifies and parses web app URLs with plain substring checks on the string. exceedUrlType runs
 * these predicates in a fixed order and returns the first match, so that order settles overlapping
 * patterns. isExternalLink compares the host with Config.CORE_DOMAIN, and toFullUrl joins relative
 * links onto Config.BASE_URL.
 */
package unnamed

import android.net.Uri
import android.webkit.WebView
import com.teldelor.exceed.Config
import com.teldelor.exceed.utils.UrlUtils
import java.net.MalformedURLException
import java.net.URL

/**
 * Returns null if parsing throws, and getQueryParameter also gives null when _courseId is absent.
 */
fun String.evolveId(): String? {
    val uri =  try {
        Uri.parse(this)
    } catch (_: Exception) {
        return null
    }

    return uri.getQueryParameter("_courseId")
}

/**
 * Uses an empty string when the WebView has no URL, so the String checks here can still run on it.
 */
val WebView.exceedUrl: String
    get() = url ?: ""

fun String.evolveCourseId() = UrlUtils.extractPathParam(this, "targets")

fun String.evolveEnrollmentId() = UrlUtils.extractPathParam(this, "launch")
fun String.isEvolve(): Boolean {
    return this.contains("/enrollment_course_activities/launch/")
}

fun String.isAssessmentQuestion(): Boolean {
    return this.contains("/assessment_responses/take") ||this.contains("assessment_responses/answer")
}

fun String.isAssessmentReport(): Boolean {
    return this.contains("/assessment_responses/report/")
}

fun String.isAwardPage(): Boolean {
    return this.contains("/student/award/")
}

fun String.isPage(): Boolean {
    return this.contains("/student/page/")
}

fun String.isPlan(): Boolean {
    return this.contains("/student/plan")
}

fun String.isCatalog(): Boolean {
    // A URL also counts as catalog through discover, library, plan or event. For example,
    // "/student/home" is catalog through isLibrary.
    return this.contains("/catalog") || this.isDiscover() || this.isLibrary() || this.isPlan() || this.isEvent()
}

fun String.isBrowseUrl(): Boolean {
    return this.contains("/catalog/browse")
}

fun String.isTopic(): Boolean {
    return this.contains("/catalog/list")
}

fun String.isDiscover(): Boolean {
    return this.contains("/discover")
}

fun String.isEvent(): Boolean {
    return this.contains("/student/requested_events") || this.contains("/student/all_events") || this.contains("/student/my_events")
}

fun String.isLibrary(): Boolean {
    return this.contains("/student/library") || this.contains("/student/home")
}

fun String.isActivity(): Boolean {
    // Any "/page/" matches here, student pages included, which is why exceedUrlType tests isPage
    // first.
    return this.contains("/activity/") || this.contains("/page/") || this.isLegacyActivity()
}

fun String.isLegacyActivity(): Boolean {
    return this.contains("/home/show_enrollment/") || this.contains("/catalog/show/")
}

fun String.isPath(): Boolean {
    // An "/activity/" segment overrides "/path/", keeping these apart from ACTIVITY.
    return this.contains("/path/") && !this.contains("/activity/")
}

fun String.isCollection(): Boolean {
    // Excludes activity and path URLs, so a nested URL takes the innermost type.
    return this.contains("/collection/") && !this.contains("/activity/") && !this.contains("/path/")
}

fun String.isExternalLink(): Boolean {
    return try {
        // Relative strings make URL throw and return false. The suffix match counts subdomains of
        // CORE_DOMAIN as internal.
        !URL(this).host.endsWith(Config.CORE_DOMAIN)
    } catch (e: MalformedURLException) {
        false
    }
}

fun String.isInternalLink(): Boolean {
    return try {
        // A link with no scheme is internal. Otherwise the link is internal when its host ends
        // with CORE_DOMAIN.
        Uri.parse(this).scheme.isNullOrEmpty() || !isExternalLink()
    } catch (e: MalformedURLException) {
        false
    }
}

fun String.isRelativeLink(): Boolean {
    return try {
        Uri.parse(this).scheme.isNullOrEmpty()
    } catch (e: MalformedURLException) {
        false
    }
}

fun String.exceedUrlType(): ExceedUrlTypes {
    return when {
        // A student page also matches isActivity's "/page/", so it is checked first.
        isPage() -> ExceedUrlTypes.PAGE
        isActivity() -> ExceedUrlTypes.ACTIVITY
        isPath() -> ExceedUrlTypes.PATH
        isCollection() -> ExceedUrlTypes.COLLECTION
        // Comes before isCatalog, which also matches plan URLs, so plans get PLAN.
        isPlan() -> ExceedUrlTypes.PLAN
        isCatalog() -> ExceedUrlTypes.CATALOG
        this.contains("/profiles/") -> ExceedUrlTypes.PROFILE
        // Relative links fail URL parsing, skip this case and fall to INTERNAL_LINK.
        isExternalLink() -> ExceedUrlTypes.EXTERNAL_LINK
        isInternalLink() -> ExceedUrlTypes.INTERNAL_LINK
        else -> ExceedUrlTypes.UNKNOWN
    }
}

/**
 * Strips leading slashes, so "/student/home" becomes BASE_URL + "student/home". Absolute URLs pass
 * through unchanged.
 */
fun String.toFullUrl(): String = if (isRelativeLink()) Config.BASE_URL + this.trimStart('/') else this
