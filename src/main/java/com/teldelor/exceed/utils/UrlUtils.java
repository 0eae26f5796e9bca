/*
 * Classifies app urls by plain substring tests on known path pieces, and compares or extracts path
 * parts. The tests look anywhere in the string, including the host and query, and most throw
 * NullPointerException on a null url. Only the URL-parsing methods and extractPathParam catch
 * failures; they log them and return false or null.
 */
package com.teldelor.exceed.utils;

import java.net.URL;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class UrlUtils {

    public static boolean isSamePath(String url, String otherUrl) {
        try {
            // Only the paths are compared, with leading and trailing slashes stripped, so paths
            // "/x/y/" and "x/y" both become "x/y" whatever the host or query. A url that
            // java.net.URL cannot parse gives false.
            return StringUtils.strip(new URL(url).getPath(), "/")
                    .equals(StringUtils.strip(new URL(otherUrl).getPath(), "/"));
        } catch (Exception e) {
            Timber.e(e, "Can't parse url: " + url + " or " + otherUrl);
            return false;
        }
    }

    public static boolean isCatalogUrl(String url) {
        return url.contains("/catalog") || isDiscoverUrl(url) || isLibraryUrl(url) || isPlanUrl(url);
    }

    public static boolean isBrowseUrl(String url) {
        return url.contains("/catalog/browse");
    }

    public static boolean isTopicUrl(String url) {
        return url.contains("/catalog/list");
    }

    public static boolean isDiscoverUrl(String url) {
        return url.contains("/discover");
    }

    public static boolean isLibraryUrl(String url) {
        return url.contains("/student/library") || url.contains("/student/home");
    }

    public static boolean isPlanUrl(String url) {
        return url.contains("/student/plan");
    }

    public static boolean isSubPathOfUrl(String parentPath, String url) {
        try {
            parentPath = StringUtils.strip(parentPath, "/");
            // The comparison is a plain string prefix, not a match by segments. A parent of "/x/y"
            // matches a path "x/yz", and a parent of "/" strips to "" and so matches every
            // parsable url.
            return StringUtils.strip(new URL(url).getPath(), "/")
                    .startsWith(parentPath);
        } catch (Exception e) {
            Timber.e(e, "Can't parse url: " + url);
            return false;
        }
    }

    public static boolean isSubPathOfPath(String parentPath, String childrenPath) {
        parentPath = StringUtils.strip(parentPath, "/");
        // Applies the same prefix rule as isSubPathOfUrl to a bare path, without parsing.
        return StringUtils.strip(childrenPath, "/")
                .startsWith(parentPath);
    }

    public static boolean isActivity(String url) {
        return url.contains("/activity/") || url.contains("/page/") || isLegacyActivity(url);
    }

    public static boolean isLegacyActivity(String url) {
        return url.contains("/home/show_enrollment/") || url.contains("/catalog/show/");
    }

    public static boolean isPathActivity(String url) {
        return url.contains("/path/") && url.contains("/activity/");
    }

    public static boolean isPath(String url) {
        // isPath and isPathActivity split urls containing "/path/" by whether they also contain
        // "/activity/", so no url passes both.
        return url.contains("/path/") && !url.contains("/activity/");
    }

    public static boolean isCollection(String url) {
        // A url passing this check contains neither "/path/" nor "/activity/", so it fails isPath,
        // isPathActivity and isPathInCollection.
        return url.contains("/collection/") && !url.contains("/activity/") && !url.contains("/path/");
    }

    public static boolean isPathInCollection(String url) {
        return url.contains("/collection/") && url.contains("/path/");
    }

    public static boolean isAssessment(String url) {
        return url.contains("/assessment_responses/") || url.contains("/assessment_response_questions/") || url.contains("neeman-activity-type=CourseAssessment");
    }

    public static boolean isAssessmentQuestion(String url) {
        return url.contains("/assessment_responses/take") || url.contains("assessment_responses/answer");
    }

    public static boolean isAssessmentReport(String url) {
        return url.contains("/assessment_responses/report/");
    }

    public static boolean isAssessmentConfirmation(String url) {
        return url.contains("/assessment_responses/confirm_completion/");
    }

    public static boolean isEvolveCourse(String url) {
        return url.contains("/enrollment_course_activities/launch/");
    }

    public static boolean isAwardPage(String url) {
        return url.contains("/student/award/");
    }

    public static String getActivityId(String url) {
        return extractPathParam(url, "/activity");
    }

    public static String getEvolveActivityId(String url) {
        return extractPathParam(url, "/launch");
    }

    public static String getPathId(String url) {
        return extractPathParam(url, "/path");
    }

    public static boolean isPrintUrl(String url) {
        // Unlike the other tests, a null url gives false here instead of throwing.
        return url != null && url.contains("print_");
    }

    public static String extractPathParam(String url, String key) {
        try {
            if (!url.contains(key)) return null;
            // Skips the key and the single character after it, taken as the separating slash. For
            // example, key "/path" in ".../path/12/activity/34" gives "12", and key "/activity" in
            // ".../activity/34?x=1" reads up to the "?" and gives "34".
            int start = url.indexOf(key) + key.length() + 1;
            int end = url.indexOf("/", start);
            if (end < 0) end = url.indexOf("?", start);
            if (end < 0) end = url.length();
            // When the key ends the url, as in ".../activity", start is one past the length and
            // substring throws; the catch turns that case, and a null url, into null.
            return url.substring(start, end);
        } catch (Exception e) {
            Timber.e(e, "Can't extract param %s, %s", url, key);
            return null;
        }
    }
}
