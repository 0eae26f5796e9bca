/*
 * Checks that Robolectric boots ExceedApp as the application, that its component returns that
 * application and the same dataManager on each call, and that a Course inserted through the Room
 * course DAO is found again by its id.
 */
package com.teldelor.exceed

import com.teldelor.exceed.data.offline.room.Course
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExceedAppTest {

    @Test
    fun bootsAsTheManifestsApplicationWithItsComponentAndDatabase() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, ExceedApp.get())
        assertSame(app, ExceedApp.get().component.application())
        // assertSame on two calls shows dataManager is a single instance, not rebuilt on each
        // request.
        assertSame(ExceedApp.get().component.dataManager(), ExceedApp.get().component.dataManager())

        val course = Course()
        course.id = "42"
        course.title = "Safety"
        ExceedApp.database().courseDao().insert(course)
        assertEquals("Safety", ExceedApp.database().courseDao().findById("42").title)
    }
}
