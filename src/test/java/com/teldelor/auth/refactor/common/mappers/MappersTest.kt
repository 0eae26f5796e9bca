/*
 * Checks that a Session taken through toSessionItem, written to a Parcel and read back, returns
 * through toSession equal to the original, so neither the mapping nor the parcel form loses a
 * compared field.
 */
package com.teldelor.auth.refactor.common.mappers

import android.os.Parcel
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.core.LauncherViewModelTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MappersTest {
    @Test
    fun aSessionSurvivesTheItemAndItsParcel() {
        val session = LauncherViewModelTest.SESSION
        val parcel = Parcel.obtain()
        parcel.writeParcelable(toSessionItem(session), 0)
        // Rewinds the parcel to its start; without it, reading would begin after the written data.
        parcel.setDataPosition(0)
        val item = parcel.readParcelable(SessionItem::class.java.classLoader, SessionItem::class.java)!!

        assertEquals(session, item.toSession())
    }
}
