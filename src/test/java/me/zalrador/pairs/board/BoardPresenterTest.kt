/*
 * Checks the board timer text: minutes and seconds below an hour, hours as well from 3600 s on.
 * For example, 3725 s is 1 h 2 min 5 s and gives 01:02:05.
 */
package me.zalrador.pairs.board

import me.zalrador.pairs.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoardPresenterTest {

    @Test
    fun timerShowsHoursFromOneHourOn() {
        val presenter = App.Presenters.boardPresenter as BoardPresenter
        assertEquals("59:59", presenter.formatTime(3599))
        assertEquals("01:00:00", presenter.formatTime(3600))
        assertEquals("01:02:05", presenter.formatTime(3725))
    }
}
