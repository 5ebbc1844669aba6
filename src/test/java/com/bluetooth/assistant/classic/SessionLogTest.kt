/*
 * Covers the session log from write to delete. Lines added through DeviceDetailActivity's addLog
 * reach a file and a LogList row in BlueToothDatabase, and LogListActivity lists the rows for one
 * MAC. LogActivity parses the file back into LogInfo lines and exports it, and the list's delete
 * removes both the row and the file. A second test feeds LogViewModel a hand-written file to pin
 * the line format, and a third inserts rows straight through the DAO to check the inclusive day
 * filter. A TemporaryFolder supplies the extra files and is cleared by JUnit after each test.
 */
package com.bluetooth.assistant.classic

import android.content.Intent
import android.view.View
import app.util.StoragePaths
import app.viewmodel.LogViewModel
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.adapters.LogListAdapter
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.activity.LogActivity
import com.bluetooth.assistant.activity.LogListActivity
import com.bluetooth.assistant.classic.ClassicTestSupport.MAC
import com.bluetooth.assistant.classic.ClassicTestSupport.SPP
import com.bluetooth.assistant.data.LogInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.LogList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar

/** A device session writes its log, the history lists it, the viewer reads and exports it, delete removes it. */
@RunWith(RobolectricTestRunner::class)
class SessionLogTest {
    @get:Rule
    val appRule = AppRule(ClassicTestSupport::setUp, ClassicTestSupport::tearDown)

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This system text spans two lines, so the test can check that a newline survives the write,
     * the read and the export.
     */
    private val uuidLine = "Read/write UUID\n$SPP"

    /**
     * Builds the same stored device as ClassicTestSupport.classicDevice, with the MAC replaceable.
     */
    private fun deviceIntent(cls: Class<*>, mac: String = MAC) =
        Intent(app, cls).putExtra("store_device", ClassicTestSupport.classicDevice().also { it.mac = mac })

    /**
     * Keeps only the rows of the given MAC, so rows for other devices in the database cannot
     * change the count or the first row.
     */
    private fun rowsOf(list: LogListActivity, mac: String = MAC): List<LogList> =
        list.viewModel.logs.value.orEmpty().filter { it.mac == mac }

    @Test
    fun sessionLogIsListedReadBackExportedAndDeleted() {
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, deviceIntent(DeviceDetailActivity::class.java)).setup().get()
        // Adds a system line with no UUID and a failed send line with the SPP UUID. The viewer
        // must later return both with these fields.
        detail.addLog(LogInfo.createSystemLog(uuidLine))
        detail.addLog(LogInfo.createSendLog(SPP, "01 02", false))
        val dao = BlueToothDatabase.getDatabase().getLogListDao()
        // Polls the DAO until a LogList row for this MAC exists.
        waitFor { runBlocking { dao.query() }.any { it.mac == MAC } }

        val list = Robolectric.buildActivity(LogListActivity::class.java, deviceIntent(LogListActivity::class.java)).setup().get()
        waitFor { rowsOf(list).isNotEmpty() }
        val row = rowsOf(list).first()
        assertTrue(File(row.filePath).exists())

        // The history list shows the row; its view button opens the viewer.
        val shown = list.binding.recyclerView.adapter as LogListAdapter
        // The child-click listener tells a row's buttons apart by view id. A plain View given that
        // id therefore takes the same branch as a tap on the button.
        fun tapRow(id: Int) = shown.getOnItemChildClickListener()!!.onItemChildClick(
            shown, View(app).also { it.id = id }, shown.data.indexOfFirst { it.id == row.id })
        tapRow(R.id.viewLog)
        val viewerIntent = shadowOf(list).nextStartedActivity
        assertEquals(row.filePath, viewerIntent.getStringExtra("file_path"))
        val viewer = Robolectric.buildActivity(LogActivity::class.java, viewerIntent).setup().get()
        // Waits for the parsed lines, using the presence of the type 5 send line to know the file
        // has been read.
        waitFor { viewer.viewModel.logs.value?.any { it.type == 5 } == true }
        val lines = viewer.viewModel.logs.value!!
        assertTrue(lines.any { it.type == 1 && it.info == uuidLine })
        val sent = lines.single { it.type == 5 }
        assertEquals(SPP, sent.uuid)
        assertEquals("01 02", sent.info)
        assertFalse(sent.success)

        // Export writes a .txt into the app directory and starts a chooser. The single call below
        // requires exactly one such file there.
        viewer.exportLog()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        val exported = File(StoragePaths.getAppDir()).listFiles()!!.single { it.name.endsWith(".txt") }.readText()
        // The exported text carries a MAC header line and keeps the two-line system entry intact.
        assertTrue(exported.contains("MAC: $MAC"))
        assertTrue(exported.contains(uuidLine))

        // Delete drops the row from the adapter at once, while the file removal is awaited.
        // query() then reloads from the database to confirm the row is gone there too.
        tapRow(R.id.deleteLog)
        assertTrue(shown.data.none { it.id == row.id })
        waitFor { !File(row.filePath).exists() }
        list.viewModel.query()
        waitFor { list.viewModel.logs.value!!.none { it.id == row.id } }
    }

    @Test
    fun logLinesParseWithNewlinesDashesAndBadLinesSkipped() {
        val file = folder.newFile("session.txt")
        // As the assertions read the format, an entry is the UUID, '*', a one-digit type, the
        // timestamp, '-', the text, '-' and a success flag. "Connected to a-b" keeps its inner
        // dash. The last entry runs over a newline until its flag, and the first line, which has
        // no '*', is dropped.
        file.writeText(
            "not a log line\n" +
                "*11700000000000-Connected to a-b-true\n" +
                "$SPP*51700000000001-01 02-false\n" +
                "*11700000000002-Read UUID\n$SPP-true\n"
        )
        val viewModel = LogViewModel()
        viewModel.loadLogs(file.path)
        waitFor { viewModel.logs.value != null }
        val logs = viewModel.logs.value!!
        assertEquals(3, logs.size)
        assertEquals(LogInfo("", 1700000000000, 1, "Connected to a-b", true), logs[0])
        assertEquals(LogInfo(SPP, 1700000000001, 5, "01 02", false), logs[1])
        assertEquals(LogInfo("", 1700000000002, 1, "Read UUID\n$SPP", true), logs[2])
    }

    /**
     * Calendar months are zero-based, hence month - 1. Seconds and milliseconds are zeroed so each
     * time is exact.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(year, month - 1, day, hour, minute, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    @Test
    fun dateFilterKeepsTheLogsOfTheChosenDaysInclusive() {
        val otherMac = "AA:BB:CC:DD:EE:FF"
        val dao = BlueToothDatabase.getDatabase().getLogListDao()
        // The four times straddle the chosen days. The first is an hour before the start day and
        // the last a minute after the end day; the middle two lie inside, near each edge.
        val times = listOf(at(2024, 3, 4, 23, 0), at(2024, 3, 5, 0, 30), at(2024, 3, 6, 23, 59), at(2024, 3, 7, 0, 1))
        runBlocking {
            times.forEach { time ->
                dao.insert(LogList().apply {
                    mac = otherMac; name = "SPP device"; type = 2; timeStamp = time
                    filePath = folder.newFile().path
                })
            }
        }
        val list = Robolectric.buildActivity(LogListActivity::class.java, deviceIntent(LogListActivity::class.java, otherMac)).setup().get()
        waitFor { rowsOf(list, otherMac).size == 4 }

        // The date fields are set as text. getFilteredLogs reads them and keeps both whole days
        // newest first, so times[2] comes before times[1].
        list.binding.tvStartDate.text = "2024-03-05"
        list.binding.tvEndDate.text = "2024-03-06"
        assertEquals(listOf(times[2], times[1]), list.getFilteredLogs().map { it.timeStamp })
        // Confirm applies the same filter to the list, leaving 2 rows.
        list.binding.tvConfirm.performClick()
        assertEquals(2, list.binding.recyclerView.adapter!!.itemCount)
    }
}
