package com.teldelor.auth

import com.teldelor.auth.refactor.common.models.SessionItem

/**
 * यह क्लास एक सफल इवेंट को दर्शाती है जिसमें एक सेशन (SessionItem) शामिल है।
 */
data class OnSuccess(val session: SessionItem) : LauncherState()
